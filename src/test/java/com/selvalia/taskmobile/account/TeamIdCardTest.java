/*
 * Adds a team ID card. The card screen is reached from the withdraw choice screen's add-card
 * button, and the front and back of a card are photographed. The card list must grow from three to
 * four entries, and it must still hold four when the screen is opened again after submission.
 */
package com.selvalia.taskmobile.account;

import android.content.Intent;
import android.widget.LinearLayout;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.account.AddTeamPlayerActivity;
import com.selvalia.taskmobile.ui.account.WithdrawChoiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The team's ID cards are listed; a card photographed on both sides is added and then listed. */
public class TeamIdCardTest extends AccountTestBase {

    /**
     * Opens the card screen the way a user would, through the add-card button on a withdraw choice
     * screen started with a balance extra. It returns only once the card list holds exactly the
     * expected number of entries.
     */
    private static AddTeamPlayerActivity openCards(int expected) throws Exception {
        WithdrawChoiceActivity withdraw = start(WithdrawChoiceActivity.class,
                new Intent().putExtra(WithdrawChoiceActivity.INTENT_AVAILABLE_BALANCE, 100.0));
        withdraw.findViewById(R.id.activity_withdraw_choice_addcard).performClick();
        AddTeamPlayerActivity screen = start(AddTeamPlayerActivity.class, shadowOf(withdraw).getNextStartedActivity());
        LinearLayout cards = screen.findViewById(R.id.ll_idcard_list);
        waitUntil(() -> cards.getChildCount() == expected);
        return screen;
    }

    @Test
    public void cardAddedWithBothSides() throws Exception {
        signIn();
        AddTeamPlayerActivity screen = openCards(3); // 李四, 王五, 赵六
        screen.findViewById(R.id.iv_image_front).performClick();
        takePhoto(screen, cardPicture("team_front.jpg", "姓名 孙七", "公民身份号码 310101199505056789"));
        // Each side waits for loaded(screen) before the next click, so the back photo is not taken
        // while the front is still being handled.
        waitUntil(() -> loaded(screen));
        screen.findViewById(R.id.iv_image_back).performClick();
        takePhoto(screen, cardPicture("team_back.jpg", "有效期限 2019.05.05-2039.05.05"));
        waitUntil(() -> loaded(screen));
        // The front photo alone has already added the new entry, giving four.
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.ll_idcard_list)).getChildCount());

        screen.findViewById(R.id.activity_add_team_player_idcard_submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.string_common_tips_submit_successful), ShadowToast.getTextOfLatestToast());
        openCards(4);
    }
}
