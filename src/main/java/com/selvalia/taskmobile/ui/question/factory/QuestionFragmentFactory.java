/*
 * Builds the fragment for one question from its type and caches it by position in a static
 * SparseArray. Later calls for a cached position return the stored fragment whatever bean is
 * passed. The cache lasts as long as the class is loaded and is shared by all callers, so a new
 * question list keeps getting the old list's fragments until clearCache is called.
 */
package com.selvalia.taskmobile.ui.question.factory;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.ui.question.fragment.CategoryQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.ChoiceQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.ImageQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.PageQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.QuestionEmptyFragment;
import com.selvalia.taskmobile.ui.question.fragment.RecordAudioQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.TextDescripeQuestionFragment;
import com.selvalia.taskmobile.ui.question.fragment.TextQuestionFragment;

public class QuestionFragmentFactory {
    private static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    /**
     * 创建题目fragment
     *
     * @param position 题目位置
     * @param bean     题目数据
     * @return fragment
     */
    public static Fragment createFragment(int position, QuestionDetailBean.QuestionListBean bean) {
        // On a cache hit the bean is never read; it matters only on a miss.
        Fragment fragment = fragmentCache.get(position);

        if (null == fragment) {
            // Types 1 and 2 share the choice fragment. Types 4 and 6, and any other unlisted type,
            // fall to the empty fragment, which receives only the type.
            switch (bean.getType()) {
                case 0:
                    fragment = TextQuestionFragment.newInstance(bean, position);
                    break;

                case 1:
                case 2:
                    fragment = ChoiceQuestionFragment.newInstance(bean, position);
                    break;

                case 3:
                    fragment = ImageQuestionFragment.newInstance(bean, position);
                    break;

                case 5:
                    fragment = RecordAudioQuestionFragment.newInstance(bean, position);
                    break;

                case 7:
                    fragment = TextDescripeQuestionFragment.newInstance(bean, position);
                    break;
                case 8:
                    fragment = CategoryQuestionFragment.newInstance(bean, position);
                    break;
                case 9:
                    fragment = PageQuestionFragment.newInstance(bean, position, -1);
                    break;
                default:
                    fragment = QuestionEmptyFragment.newInstance(bean.getType());
                    break;
            }
            // Only non-null results are cached, so a null from newInstance would be rebuilt on the
            // next call.
            if (null != fragment)
                fragmentCache.put(position, fragment);
        }

        return fragment;
    }

    /**
     * Empties the shared cache; fragments already handed out and still held by adapters are not
     * affected.
     */
    public static void clearCache() {
        if (null != fragmentCache) {
            fragmentCache.clear();
        }
    }
}
