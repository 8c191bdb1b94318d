/*
 * Keeps in-progress answers on disk. Each save method edits one entry of the bean returned by
 * AnswerDetailBean.getInstance(), stores the task and sub-task ids, stamps an end time and queues
 * the bean. It then submits the one shared SaveTask to a single-thread executor, which serializes
 * the queued beans into files. Files are named taskId_subTaskId_responseId_kind.dat in the
 * temp-saves directory resolved with the user's phone value, and deleteTaskFiles and submitLater
 * build the same names to find them. loadAnswers and loadAnswer read those files back, while
 * collectFilePaths and collectIds walk beans to gather media paths and ids. submitLater and
 * SaveTask lock the same SaveTask instance, so a background write never overlaps its synchronous
 * write and rename.
 */
package com.selvalia.taskmobile.integrate.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.common.log.DebugLog;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single instance is built lazily by SingletonHolder, and the private constructor creates the
 * queue, the SaveTask and the executor before any save call can use them.
 */
@SuppressWarnings("unchecked")
public class AnswerCache {

    /**
     * Static and overwritten by every getInstance call, so it holds whatever Context was passed
     * last. deleteTaskFiles, loadAnswers, loadAnswer and submitLater return early, or return an
     * empty or null result, while it is null.
     */
    private static Context appContext;

    /**
     * Created in the constructor and never replaced, so all SaveTask runs execute one after
     * another on one worker thread.
     */
    private ExecutorService executor;//线程池，上限1个
    /**
     * Written on the caller's thread by every save method and by submitLater, but read by
     * writeAnswerFile when the write happens. A file is therefore named with the most recent ids
     * stored, not necessarily those in force when the bean was queued.
     */
    private String taskId;//缓存任务ID
    private String subTaskId; //缓存子任务ID
    /**
     * Holds bean references, not copies, so a write serializes the bean's state at the moment
     * SaveTask runs. Each save call adds one entry and submits one run; one run may drain several
     * entries, and later runs then find the queue empty.
     */
    private List<AnswerDetailBean> pendingAnswers; //待更新答案队列
    /**
     * One instance is shared by every submit, and its monitor is also the lock submitLater takes.
     */
    private SaveTask saveTask; //缓存保存类

    /**
     * 获取实例
     *
     * @param cxt 上下文
     * @return 缓存管理类实例
     */
    public static AnswerCache getInstance(Context cxt) {
        // Stored before returning, so even a call that only wants the instance replaces the
        // Context used for every storage path.
        appContext = cxt;
        // The first call triggers SingletonHolder's initialization, so every caller receives the
        // same object.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 用于保存问题的答案到缓存
     *
     * @param taskId   任务ID
     * @param subTaskId 子任务ID
     * @param answer            答案内容
     * @param pagePosition      答案所在的page号
     * @param categoryPosition  问题所在的分类号
     * @param subPosition 问题所在的子问题号
     */
    public void saveAnswer(String taskId, String subTaskId, String answer,
                           int pagePosition, int categoryPosition, int subPosition) {
        // The bean is edited in place and that same reference is queued, so the edit and the later
        // write concern one object.
        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();

        if (answerBean == null || answerBean.getAnswerList() == null)
            return;
        List<AnswerDetailBean.AnswerListBean> beanList = answerBean.getAnswerList();
        // Only the upper bound of pagePosition is checked, so it must not be negative. For a
        // two-page answer list, pagePosition 2 returns without queueing anything.
        if (pagePosition >= beanList.size())
            return;
        AnswerDetailBean.AnswerListBean currentBean = beanList.get(pagePosition);
        if (currentBean == null)
            return;
        // The top-level answer is set only in the last branch below, when no sub-question is
        // targeted.
        // Here categoryPosition alone selects the category branch, even when subPosition is -1.
        // saveChoices needs both to be set. subPosition must then be a valid index, because no
        // bounds or null checks are made on this path.
        if (categoryPosition != -1) {
            AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerBean = currentBean
                    .getCategoryList().get(categoryPosition);
            AnswerDetailBean.AnswerListBean subBean = categoryAnswerBean
                    .getCategoryAnswerList().get(subPosition);
            subBean.setAnswer(answer);
        } else {
            // Routing examples: (page 2, category -1, sub 3) sets item 3 of page 2's page-answer
            // list, and (2, -1, -1) sets page 2's own answer. (2, 1, 0) took the category branch
            // above and set item 0 of category 1. The categoryPosition test here is always true,
            // because this is the else of the check above.
            if (categoryPosition == -1 && subPosition != -1) {
                AnswerDetailBean.AnswerListBean.PageAnswerListBean pageBean = currentBean
                        .getPageAnswerList().get(subPosition);
                pageBean.setAnswer(answer);
            } else {
                currentBean.setAnswer(answer);
            }
        }
        //缓存更新任务
        ensureExecutor();
        // Unlike the other save methods, this one leaves the bean's pagePosition unchanged and
        // only stamps the ids and end time.
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        // Three quick calls queue three entries and schedule three runs. The first run to drain
        // the queue may write the file three times, while the later runs find it empty and write
        // nothing.
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * 用于保存选择项到缓存
     * @param taskId 任务ID
     * @param subTaskId 子任务ID
     * @param choiceLists       新的选项答案列表
     * @param pagePosition      答案所在的page号
     * @param categoryPosition  问题所在的分类号
     * @param subPosition 问题所在的子问题号
     */
    public void saveChoices(String taskId, String subTaskId,
                            List<AnswerDetailBean.AnswerListBean.ChoiceListBean> choiceLists,
                            int pagePosition, int categoryPosition, int subPosition) {
        // Uses the same page lookup as saveAnswer, but rejects a null choiceLists and records
        // pagePosition as well as the end time.
        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();
        if (answerBean == null || answerBean.getAnswerList() == null)
            return;
        if (pagePosition >= answerBean.getAnswerList().size())
            return;

        AnswerDetailBean.AnswerListBean currentBean = answerBean.getAnswerList().get(pagePosition);
        if (currentBean == null || choiceLists == null)
            return;
        //修改数据源中相应内容
        if (categoryPosition != -1 && subPosition != -1) {
            //分组问题
            AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerBean =
                    currentBean.getCategoryList().get(categoryPosition);
            AnswerDetailBean.AnswerListBean subBean =
                    categoryAnswerBean.getCategoryAnswerList().get(subPosition);
            // The category path indexes both lists without bounds or null checks, so the caller
            // must pass positions that exist.
            subBean.setChoiceList(choiceLists);
        } else if (categoryPosition == -1 && subPosition != -1) {
            //分页问题
            AnswerDetailBean.AnswerListBean.PageAnswerListBean pageBean =
                    currentBean.getPageAnswerList().get(subPosition);
            pageBean.setChoiceList(choiceLists);
        } else {
            // Also reached when categoryPosition is set but subPosition is -1. For (page 1,
            // category 1, sub -1) the choice list of page 1 itself is replaced, whereas saveAnswer
            // with the same arguments takes its category branch.
            currentBean.setChoiceList(choiceLists);
        }
        ensureExecutor();
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        // Recorded with each choice save, so the cached file carries the page last edited.
        answerBean.setPagePosition(pagePosition);
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * Routes text the same way as saveAnswer. Any categoryPosition other than -1 selects the
     * category branch, with answerPosition indexing that category's answers. answerPosition alone
     * selects a page-answer entry, and both at -1 set the page's own answer. It differs from
     * saveAnswer in rejecting null text and recording pagePosition.
     */
    public void saveAnswerText(String taskId,String subTaskId,String text,
                               int pagePosition,int categoryPosition,int answerPosition) {

        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();
        if (answerBean == null || answerBean.getAnswerList() == null)
            return;
        if (pagePosition >= answerBean.getAnswerList().size())
            return;
        AnswerDetailBean.AnswerListBean currentBean = answerBean.getAnswerList().get(pagePosition);
        if (currentBean == null || text == null)
            return;
        // As in saveAnswer, this path makes no bounds or null checks, so categoryPosition and
        // answerPosition must name existing entries.
        if (categoryPosition != -1) {
            //分类问题
            AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerBean = currentBean
                    .getCategoryList().get(categoryPosition);
            AnswerDetailBean.AnswerListBean subBean = categoryAnswerBean
                    .getCategoryAnswerList().get(answerPosition);
            subBean.setAnswer(text);
        } else {
            if (categoryPosition == -1&&answerPosition!=-1) {
                //分页问题
                AnswerDetailBean.AnswerListBean.PageAnswerListBean pageBean = currentBean
                        .getPageAnswerList().get(answerPosition);
                pageBean.setAnswer(text);
            } else {
                currentBean.setAnswer(text);
            }
        }

        ensureExecutor();
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        answerBean.setPagePosition(pagePosition);
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * 保存门楣信息
     *
     * @param taskId     任务ID
     * @param subTaskId   子任务ID
     * @param doorGps      门楣坐标
     * @param doorAddress 门楣地址
     * @param pagePosition 页号
     */
    public void saveDoorLocation(String taskId, String subTaskId, String doorGps,
                                 String doorAddress, int pagePosition) {
        // The coordinates and address go on the root bean, not on a page entry. currentBean is
        // fetched only to confirm that the page exists, and pagePosition is then recorded; with
        // three pages, pagePosition 3 returns before anything is stored.
        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();
        if (answerBean == null || answerBean.getAnswerList() == null)
            return;

        if (pagePosition >= answerBean.getAnswerList().size())
            return;

        AnswerDetailBean.AnswerListBean currentBean = answerBean.getAnswerList().get(pagePosition);
        if (currentBean == null)
            return;

        ensureExecutor();
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setDoorGps(doorGps);
        answerBean.setDoorAddress(doorAddress);
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        answerBean.setPagePosition(pagePosition);
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * 保存图片到缓存
     *
     * @param taskId    任务ID
     * @param subTaskId  子任务ID
     * @param imageLists        问题要保存的图片列表
     * @param pagePosition      这道题在所有页的位置
     * @param categoryPosition  这道题所在分类的位置
     * @param subPosition 这道题在分类下的位置
     */
    public void saveImages(String taskId, String subTaskId,
                           List<AnswerDetailBean.AnswerListBean.ImageListBean> imageLists,
                           int pagePosition, int categoryPosition, int subPosition) {
        // Every list and index on the path is checked here. When the target is missing nothing is
        // replaced, yet the bean is still stamped and queued, so a write happens either way.
        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();

        if (answerBean == null || answerBean.getAnswerList() == null)
            return;
        if (pagePosition >= answerBean.getAnswerList().size())
            return;

        AnswerDetailBean.AnswerListBean currentBean = answerBean.getAnswerList().get(pagePosition);
        if (currentBean == null || imageLists == null)
            return;

        //修改数据源中相应内容
        if (categoryPosition != -1) {
            // With a category set and subPosition -1, this method changes nothing, while
            // saveChoices sets the page's own choice list in that case.
            if (subPosition != -1) {
                List<AnswerDetailBean.AnswerListBean.CategoryAnswerListBean> cateList =
                        currentBean.getCategoryList();
                if (cateList != null && categoryPosition < cateList.size()) {
                    AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerBean = cateList.get(categoryPosition);
                    if (categoryAnswerBean != null) {
                        List<AnswerDetailBean.AnswerListBean> subList = categoryAnswerBean.getCategoryAnswerList();
                        if (subList != null && subPosition < subList.size()) {
                            AnswerDetailBean.AnswerListBean subBean = subList.get(subPosition);
                            if (subBean != null) {
                                subBean.setImageList(imageLists);
                            }
                        }
                    }
                }
            }
        } else {
            if (subPosition != -1) {
                List<AnswerDetailBean.AnswerListBean.PageAnswerListBean> pageList =
                        currentBean.getPageAnswerList();
                // For example, (0, -1, 2) on a page whose page-answer list has two entries fails
                // this size check and leaves the images untouched.
                if (pageList != null && subPosition < pageList.size()) {
                    AnswerDetailBean.AnswerListBean.PageAnswerListBean pageBean =
                            pageList.get(subPosition);
                    if (pageBean != null)
                        pageBean.setImageList(imageLists);
                }
            } else {
                currentBean.setImageList(imageLists);
            }
        }

        ensureExecutor();
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        answerBean.setPagePosition(pagePosition);
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * 保存拼接图片到缓存
     * @param taskId         任务ID
     * @param subTaskId       子任务ID
     * @param stitchImgLists     问题要保存的图片列表
     * @param pagePosition       这道题在所有页的位置
     * @param categoryPosition   这道题所在分类的位置
     * @param subPosition  这道题在分类下的位置
     */
    public void saveStitchImages(String taskId,String subTaskId,List<StitchImgBean>stitchImgLists,int pagePosition,
                                 int categoryPosition,int subPosition){
        // Follows saveImages step for step but writes the stitched-image list, with the same
        // silent skips and the same unconditional queueing.
        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();

        if (answerBean == null || answerBean.getAnswerList() == null)
            return;
        if (pagePosition >= answerBean.getAnswerList().size())
            return;

        AnswerDetailBean.AnswerListBean currentBean = answerBean.getAnswerList().get(pagePosition);
        if (currentBean == null || stitchImgLists == null)
            return;

        //修改数据源中相应内容
        if (categoryPosition != -1) {
            if (subPosition != -1) {
                List<AnswerDetailBean.AnswerListBean.CategoryAnswerListBean> cateList =
                        currentBean.getCategoryList();
                if (cateList != null && categoryPosition < cateList.size()) {
                    AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryAnswerBean = cateList.get(categoryPosition);
                    if (categoryAnswerBean != null) {
                        List<AnswerDetailBean.AnswerListBean> subList = categoryAnswerBean.getCategoryAnswerList();
                        if (subList != null && subPosition < subList.size()) {
                            AnswerDetailBean.AnswerListBean subBean = subList.get(subPosition);
                            if (subBean != null) {
                                subBean.setStitchImageList(stitchImgLists);
                            }
                        }
                    }
                }
            }
        } else {
            if (subPosition != -1) {
                List<AnswerDetailBean.AnswerListBean.PageAnswerListBean> pageList =
                        currentBean.getPageAnswerList();
                if (pageList != null && subPosition < pageList.size()) {
                    AnswerDetailBean.AnswerListBean.PageAnswerListBean pageBean =
                            pageList.get(subPosition);
                    if (pageBean != null)
                        pageBean.setStitchImageList(stitchImgLists);
                }
            } else {
                currentBean.setStitchImageList(stitchImgLists);
            }
        }

        ensureExecutor();
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        answerBean.setPagePosition(pagePosition);
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * 保存当前页面位置到缓存
     *
     * @param taskId    任务ID
     * @param subTaskId  子任务ID
     * @param position      当前页的位置
     */
    public void savePagePosition(String taskId, String subTaskId, int position) {
        //更新答案，加入队列等待写入本地文件
        AnswerDetailBean answerBean = AnswerDetailBean.getInstance();

        // Only the bean itself must exist: the answer list is not consulted and position is stored
        // without a range check.
        if (answerBean == null)
            return;

        //缓存更新任务
        ensureExecutor();
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        answerBean.setPagePosition(position);
        answerBean.setEndTime(CountdownUtils.getCurrentTime());
        pendingAnswers.add(answerBean);
        executor.submit(saveTask);
    }

    /**
     * 删除目录下所有任务答案文件及文件上传数据
     * @param answerBeans 需要删除的答案列表
     * @param kind      答案文件的缓存类型
     */
    public void deleteAnswers(List<AnswerDetailBean> answerBeans, String kind) {
        // The same kind is applied to every bean, so beans cached under different kinds need
        // separate calls.
        if (answerBeans != null) {
            for (int i = 0; i < answerBeans.size(); i++) {
                AnswerDetailBean bean = answerBeans.get(i);
                if (bean != null) {
                    // Each bean is deleted with its own ids and its own media lists, because fromFile
                    // is true. Null beans and a null list are skipped.
                    deleteTaskFiles(bean.getTaskId(), bean.getSubTaskId(),
                            bean.getResponseId(), kind, true, bean);
                }
            }
        }
    }

    /**
     * 删除指定答案文件及文件上传数据
     *
     * @param taskId     任务ID
     * @param subTaskId   子任务ID
     * @param responseId 答案ID
     * @param kind       答案文件的缓存类型
     * @param fromFile   为true时使用传入的答案数据，否则使用当前答案
     * @param answerBean 答案数据
     */

    public void deleteTaskFiles(String taskId, String subTaskId, String responseId, String kind, boolean fromFile,
                                AnswerDetailBean answerBean) {
        // Without a Context nothing is deleted, not even the answer file.
        if (appContext == null)
            return;
        // fromFile selects the passed bean, otherwise AnswerDetailBean.getInstance() supplies the
        // media paths.
        HashMap<Integer, List<String>> hashMap = collectFilePaths(fromFile, answerBean);
        // collectFilePaths fills key 101 with image paths and 301 with audio entries. The
        // question-id lists under 201 and 401 are not needed here.
        List<String> imgList = hashMap.get(101);
        List<String> soundList = hashMap.get(301);
        String phone = GlobalUserInfoBean.getInstance().getPhone();
        // The answer directory here, and the cut-pictures and sounds directories below, are all
        // resolved with this one phone value.
        String tempDir = StorageUtils.getTempSavesDir(appContext, phone);//答案缓存所在目录
        // Built exactly as writeAnswerFile builds names: task T1, sub-task S1, response R1 and
        // kind 0 give T1_S1_R1_0.dat. If no such file exists, or the name is a directory, nothing
        // is removed and the media handling still runs.
        File file = new File(tempDir, taskId + "_" + subTaskId + "_" + responseId + "_" + kind + ".dat");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        //图片文件
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                String imgPath = imgList.get(i);
                // A path without '/' is taken as a bare file name and prefixed with the
                // cut-pictures directory, so a.jpg becomes that directory followed by /a.jpg. A
                // path containing '/' is passed on unchanged.
                if (!imgPath.contains("/")) {
                    String fileDir = StorageUtils.getCutPicturesDir(appContext, phone) + "/";
                    imgPath = fileDir + imgPath;
                }
                // Images are passed to FileUploader.addImage with false, and audio paths below
                // with true.
                FileUploader.getInstance(appContext).addImage(imgPath, false);
            }
        }
        if (soundList != null) {
            for (int i = 0; i < soundList.size(); i++) {
                String audioPath = soundList.get(i);
                // The same bare-name rule applies, resolved against the sounds directory.
                if (!audioPath.contains("/")) {
                    String fileDir = StorageUtils.getSoundsDir(appContext, phone) + "/";
                    audioPath = fileDir + audioPath;
                }
                //放到相应的删除列表
                FileUploader.getInstance(appContext).addImage(audioPath, true);
            }
        }
    }

    /**
     * 读取当前账号下的所有任务答案
     * @param isAll 是否读取所有答案
     * @return 返回本地缓存的所有任务
     */
    public List<AnswerDetailBean> loadAnswers(boolean isAll) {
        // The result is never null: without a Context or a path list it is empty.
        List<AnswerDetailBean> tasks = new ArrayList<>();
        if (appContext == null)
            return tasks;
        //查询当前目录下所有答案文件路径
        List<String> fileUrls = StorageUtils.listDataFiles(appContext, isAll, "", "", false);
        if (fileUrls != null) {
            for (int i = 0; i < fileUrls.size(); i++) {
                String fileUrl = fileUrls.get(i);
                if (TextUtils.isEmpty(fileUrl))
                    continue;

                File file = new File(fileUrl);
                if (file.exists()) {
                    // A null here covers any read failure, so a corrupt or unreadable file is
                    // silently left out and the list may be shorter than the path list.
                    AnswerDetailBean answerDetailBean = readAnswerFile(file);
                    if (answerDetailBean != null) {
                        tasks.add(answerDetailBean);
                    }
                }
            }
        }
        return tasks;
    }

    /**
     * 查询当前账号下的任务缓存答案，并返回
     * @param taskId 任务ID
     * @param subTaskId 子任务ID
     * @return 指定任务缓存的答案
     */
    @SuppressWarnings("unchecked")
    public AnswerDetailBean loadAnswer(final String taskId, final String subTaskId) {
        // Only the first returned path is read. Null results from a missing Context, no match, an
        // empty path, a missing file or a failed read.
        AnswerDetailBean result = null;
        if (appContext != null) {
            List<String> urls = StorageUtils.listDataFiles(appContext, false, taskId, subTaskId, true);
            if (urls != null && urls.size() > 0) {
                // The order of paths comes from StorageUtils.listDataFiles, so which file is read
                // when several match depends on that order.
                String url = urls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    if (file.exists()) {
                        result = readAnswerFile(file);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 用于稍后提交，将答案缓存文件的类型改为1
     * @param responseDatetime 稍后提交时间
     * @param taskId 任务ID
     * @param subTaskId 子任务ID
     * @param responseId       答案ID
     * @param kind             答案文件原来的缓存类型
     */
    public void submitLater(String responseDatetime, String taskId, String subTaskId, String responseId, String kind) {
        // Returns before touching the queue or any file when no Context is set.
        if (appContext == null) {
            return;
        }
        //先保存当前答案，再将答案文件的缓存类型改为1（稍后提交）
        AnswerDetailBean bean = AnswerDetailBean.getInstance();
        // Locks the shared SaveTask, so a background run already in progress finishes its writes
        // before this block starts, and no run can start until the rename is done.
        synchronized (saveTask) {
            this.taskId = taskId;
            this.subTaskId = subTaskId;
            if (bean != null) {
                // Dropped from the queue before the synchronous write. Otherwise a queued run
                // could write it again after the rename, and because writeAnswerFile names files
                // with kind 0 or 2, that would recreate a file under the old kind beside the
                // renamed one.
                pendingAnswers.removeAll(Collections.singletonList(bean));
                bean.setSubmitLaterLastTime(responseDatetime);//设置稍后提交最后时间点
                // Written immediately on the caller's thread, so the later-submit time is on disk
                // before the file is renamed.
                writeAnswerFile(bean);
            }
            String phone = GlobalUserInfoBean.getInstance().getPhone();
            String tempDir = StorageUtils.getTempSavesDir(appContext, phone);
            // The file named with the passed kind gets kind 1, for example T1_S1_R1_0.dat becomes
            // T1_S1_R1_1.dat.
            File file = new File(tempDir, taskId + "_" + subTaskId + "_" + responseId + "_" + kind + ".dat");
            if (file.exists() && file.isFile()) {
                file.renameTo(new File(tempDir, taskId + "_" + subTaskId + "_" + responseId + "_1.dat"));
            }
        }
    }

    /**
     * 收集答案列表中的任务ID、子任务ID和答案ID
     */
    public HashMap<Integer, List<String>> collectIds(List<AnswerDetailBean> list) {
        // Returns three index-aligned lists: 601 holds task ids, 602 sub-task ids and 603 response
        // ids. A bean counts only when all three are non-empty, so for beans (T1, S1, R1) and (T2,
        // null, R2) each list holds one entry. All three keys are present even for a null input,
        // with empty lists.
        HashMap<Integer, List<String>> ids = new HashMap<>();
        List<String> taskIds = new ArrayList<>();
        List<String> subIds = new ArrayList<>();
        List<String> responseIds = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AnswerDetailBean bean = list.get(i);
                if (bean != null) {
                    String taskId = bean.getTaskId();
                    String subTaskId = bean.getSubTaskId();
                    String responseId = bean.getResponseId();
                    if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(subTaskId) && !TextUtils.isEmpty(responseId)) {
                        taskIds.add(taskId);
                        subIds.add(subTaskId);
                        responseIds.add(responseId);
                    }
                }
            }
        }
        ids.put(601, taskIds);
        ids.put(602, subIds);
        ids.put(603, responseIds);
        return ids;
    }

    /**
     * 获取文件列表：图片、音频文件列表
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, List<String>> collectFilePaths(boolean fromFile, AnswerDetailBean answerDetailBean) {
        // The map always has four keys. 101 holds image paths, with 201 holding the question id at
        // the same index, and 301 holds audio entries, with 401 holding their question ids. When
        // the chosen bean or its answer list is null, all four lists are empty.
        HashMap<Integer, List<String>> files = new HashMap<>();
        List<String> allImgList = new ArrayList<>();
        List<String> imgQid = new ArrayList<>();
        List<String> audioList = new ArrayList<>();
        List<String> audioQid = new ArrayList<>();
        AnswerDetailBean bean;
        if (fromFile) {
            bean = answerDetailBean;
        } else {
            bean = AnswerDetailBean.getInstance();
        }
        if (bean != null) {
            List<AnswerDetailBean.AnswerListBean> beanList = bean.getAnswerList();
            if (beanList != null) {
                for (int i = 0; i < beanList.size(); i++) {
                    AnswerDetailBean.AnswerListBean qBean = beanList.get(i);
                    if (qBean == null)
                        continue;
                    // Only types 3, 5, 8 and 9 add anything; null entries and other types are
                    // passed over. Type 8 descends into each category's sub-answers and type 9
                    // into page answers, and both apply the same image rules as type 3.
                    int type = qBean.getType();
                    switch (type) {
                        case 3: {
                            String currentQid = qBean.getqId();
                            int optionValue = qBean.getOptionValue();
                            //收集图片路径列表，跳过不收集图片的选项
                            List<AnswerDetailBean.AnswerListBean.ImageListBean> images = qBean.getImageList();
                            // Plain images are skipped when optionValue is 2, but stitched images
                            // below are collected whatever the option value. Images are added even
                            // when the question id is null, so 201 may hold nulls while staying
                            // aligned with 101.
                            if (images != null && optionValue != 2) {
                                for (int j = 0; j < images.size(); j++) {
                                    AnswerDetailBean.AnswerListBean.ImageListBean imgL = images.get(j);
                                    if (imgL != null) {
                                        String img = imgL.getImage();
                                        if (!TextUtils.isEmpty(img)) {
                                            allImgList.add(img);
                                            imgQid.add(currentQid);
                                        }
                                    }
                                }
                            }
                            //收集拼接图片列表
                            List<StitchImgBean>stitchImgBeans = qBean.getStitchImageList();
                            if (stitchImgBeans != null){
                                for (int j = 0 ;j < stitchImgBeans.size() ; j++){
                                    StitchImgBean stitchImgBean = stitchImgBeans.get(j);
                                    if (stitchImgBean != null){
                                        List<StitchImgBean.ImagesBean>imageBeans = stitchImgBean.getImages();
                                        if (imageBeans != null){
                                            for (int k = 0 ; k < imageBeans.size() ; k++){
                                                StitchImgBean.ImagesBean imagesBean = imageBeans.get(k);
                                                if (imagesBean != null){
                                                    String img = imagesBean.getImage();
                                                    if (!TextUtils.isEmpty(img)){
                                                        allImgList.add(img);
                                                        imgQid.add(currentQid);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 5: {
                            String qid = qBean.getqId();
                            // The whole answer string counts as one audio entry. It is added only
                            // when both it and the question id are non-empty, unlike images, which
                            // need no question id.
                            String audios = qBean.getAnswer();
                            if (!TextUtils.isEmpty(audios) && !TextUtils.isEmpty(qid)) {
                                audioList.add(audios);
                                audioQid.add(qid);
                            }
                            break;
                        }
                        case 8: {
                            List<AnswerDetailBean.AnswerListBean.CategoryAnswerListBean> cateLists = qBean.getCategoryList();
                            if (cateLists != null) {
                                //循环类别
                                for (int m = 0; m < cateLists.size(); m++) {
                                    AnswerDetailBean.AnswerListBean.CategoryAnswerListBean categoryBean = cateLists.get(m);
                                    if (categoryBean == null)
                                        continue;
                                    List<AnswerDetailBean.AnswerListBean> subAllLists = categoryBean.getCategoryAnswerList();
                                    if (subAllLists != null) {
                                        //分组问题循环，统一加入图片列表
                                        for (int k = 0; k < subAllLists.size(); k++) {
                                            AnswerDetailBean.AnswerListBean subBean = subAllLists.get(k);
                                            if (subBean == null)
                                                continue;
                                            String subCurrentQid = subBean.getqId();
                                            // Each sub-question uses its own qId and option value,
                                            // so one category can mix skipped and collected
                                            // images.
                                            int subOptionValue = subBean.getOptionValue();
                                            List<AnswerDetailBean.AnswerListBean.ImageListBean> subImages = subBean.getImageList();
                                            if (subImages != null && subOptionValue != 2) {
                                                //分组问题
                                                for (int h = 0; h < subImages.size(); h++) {
                                                    AnswerDetailBean.AnswerListBean.ImageListBean subImgL = subImages.get(h);
                                                    if (subImgL != null) {
                                                        String subImg = subImgL.getImage();
                                                        if (!TextUtils.isEmpty(subImg)) {
                                                            allImgList.add(subImg);
                                                            imgQid.add(subCurrentQid);
                                                        }
                                                    }
                                                }
                                            }
                                            //收集拼接图片列表
                                            List<StitchImgBean>stitchImgBeans = subBean.getStitchImageList();
                                            if (stitchImgBeans != null){
                                                for (int j = 0 ;j < stitchImgBeans.size() ; j++){
                                                    StitchImgBean stitchImgBean = stitchImgBeans.get(j);
                                                    if (stitchImgBean != null){
                                                        List<StitchImgBean.ImagesBean>imageBeans = stitchImgBean.getImages();
                                                        if (imageBeans != null){
                                                            for (int k1 = 0 ; k1 < imageBeans.size() ; k1++){
                                                                StitchImgBean.ImagesBean imagesBean = imageBeans.get(k1);
                                                                if (imagesBean != null){
                                                                    String img = imagesBean.getImage();
                                                                    if (!TextUtils.isEmpty(img)){
                                                                        allImgList.add(img);
                                                                        imgQid.add(subCurrentQid);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 9: {
                            List<AnswerDetailBean.AnswerListBean.PageAnswerListBean> pageLists = qBean.getPageAnswerList();
                            if (pageLists != null) {
                                //分页问题循环
                                for (int h = 0; h < pageLists.size(); h++) {
                                    AnswerDetailBean.AnswerListBean.PageAnswerListBean pageL = pageLists.get(h);
                                    if (pageL != null) {
                                        String pageCurrentQid = pageL.getqId();
                                        // Each page answer is checked with its own option value,
                                        // as with category sub-questions.
                                        int pageOptionValue = pageL.getOptionValue();
                                        List<AnswerDetailBean.AnswerListBean.ImageListBean> pageImages = pageL.getImageList();
                                        if (pageImages != null && pageOptionValue != 2) {
                                            for (int n = 0; n < pageImages.size(); n++) {
                                                AnswerDetailBean.AnswerListBean.ImageListBean pageImgL = pageImages.get(n);
                                                if (pageImgL != null) {
                                                    String pageImg = pageImgL.getImage();
                                                    if (!TextUtils.isEmpty(pageImg)) {
                                                        allImgList.add(pageImg);
                                                        imgQid.add(pageCurrentQid);
                                                    }
                                                }
                                            }
                                        }
                                        //收集拼接图片列表
                                        List<StitchImgBean>stitchImgBeans = pageL.getStitchImageList();
                                        if (stitchImgBeans != null){
                                            for (int j = 0 ;j < stitchImgBeans.size() ; j++){
                                                StitchImgBean stitchImgBean = stitchImgBeans.get(j);
                                                if (stitchImgBean != null){
                                                    List<StitchImgBean.ImagesBean>imageBeans = stitchImgBean.getImages();
                                                    if (imageBeans != null){
                                                        for (int k = 0 ; k < imageBeans.size() ; k++){
                                                            StitchImgBean.ImagesBean imagesBean = imageBeans.get(k);
                                                            if (imagesBean != null){
                                                                String img = imagesBean.getImage();
                                                                if (!TextUtils.isEmpty(img)){
                                                                    allImgList.add(img);
                                                                    imgQid.add(pageCurrentQid);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        files.put(101, allImgList);
        files.put(201, imgQid);
        files.put(301, audioList);
        files.put(401, audioQid);
        return files;
    }

    /**
     * 获取任务ID
     */
    public String resolveTaskId(boolean fromFile, AnswerDetailBean answerDetailBean) {
        // Reads the task id from the passed bean when fromFile is true, otherwise from
        // AnswerDetailBean.getInstance(). Returns null when that bean is null.
        String taskId;
        AnswerDetailBean bean;
        if (fromFile) {
            bean = answerDetailBean;
        } else {
            bean = AnswerDetailBean.getInstance();
        }
        if (bean != null) {
            taskId = bean.getTaskId();
        } else {
            taskId = null;
        }
        return taskId;
    }

    /**
     * 获取答案ID
     */
    public String resolveResponseId(boolean fromFile, AnswerDetailBean answerDetailBean) {
        // Selects the bean the same way as resolveTaskId, but returns its response id.
        String responseId;
        AnswerDetailBean bean;
        if (fromFile) {
            bean = answerDetailBean;
        } else {
            bean = AnswerDetailBean.getInstance();
        }
        if (bean != null) {
            responseId = bean.getResponseId();
        } else {
            responseId = null;
        }
        return responseId;
    }

    /**
     * 构造函数
     */
    private AnswerCache() {
        // The queue is wrapped with Collections.synchronizedList because save methods add from the
        // caller's thread while SaveTask drains it on the worker thread.
        saveTask = new SaveTask();
        pendingAnswers = Collections.synchronizedList(new ArrayList<AnswerDetailBean>());
        ensureExecutor();
    }

    /**
     * Reads one answer file; null when it cannot be read. The file stream is closed either way.
     */
    private static AnswerDetailBean readAnswerFile(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            // The cast means a file holding another type also ends in the catch and yields null.
            AnswerDetailBean answerDetailBean = (AnswerDetailBean) objectInputStream.readObject();
            objectInputStream.close();
            return answerDetailBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes on whatever thread calls it: the worker for queued saves, the caller for submitLater.
     * The kind is decided at write time from QuestionCommonBean.isModify(), and taskId and
     * subTaskId come from the shared fields; only responseId comes from the bean.
     */
    private void writeAnswerFile(AnswerDetailBean bean) {
        // 写入任务文件到磁盘文件
        String phone = GlobalUserInfoBean.getInstance().getPhone();
        String tempDir = StorageUtils.getTempSavesDir(appContext, phone);//答案缓存所在目录
        String responseId = bean.getResponseId();
        String kind = QuestionCommonBean.getInstance().isModify() ? "2" : "0";//修改答案时类型为2，否则为0
        File file = new File(tempDir, taskId + "_" + subTaskId + "_" + responseId + "_" + kind + ".dat");
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream;
        try {
            // FileOutputStream replaces any existing file of that name, so each write overwrites
            // the previous copy. Failures are printed and swallowed, and callers get no result to
            // check.
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(bean);//写入答案
            objectOutputStream.close();
            DebugLog.d(bean);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //按需创建单线程的线程池
    private void ensureExecutor() {
        // The executor is assigned only here and never reset, so after the constructor's call
        // every later call does nothing.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(1);//只用一个线程
        }
    }

    /**
     * INSTANCE is built when this holder class is initialized on the first getInstance call. The
     * JVM runs that initialization once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AnswerCache INSTANCE = new AnswerCache();
    }

    /**
     * 答案保存任务，在单线程池中依次写入待保存的答案
     */
    private class SaveTask implements Runnable {

        @Override
        public void run() {
            // The queued non-null beans are copied into a local list, so the disk writes below do
            // not iterate the shared queue.
            List<AnswerDetailBean> beans = new ArrayList<>();
            // This monitor is held for the whole run, so submitLater, which locks the same object,
            // waits for writes in progress.
            synchronized (this) {
                // Iterating a Collections.synchronizedList requires holding its own lock, which
                // also stops adds from shifting indexes mid-copy. Duplicate entries are copied and
                // written as often as they were queued.
                synchronized (pendingAnswers) {
                    for (int i = 0; i < pendingAnswers.size(); i++) {
                        if (pendingAnswers.get(i) != null) {
                            beans.add(pendingAnswers.get(i));
                        }
                    }
                    // removeAll runs before the writes, so an answer queued during the writes stays
                    // queued for the next run.
                    pendingAnswers.removeAll(beans);//删除已经处理好的答案
                }
                // The list lock is released before writing, so saves on other threads can keep
                // queueing during disk I/O.
                for (int i = 0; i < beans.size(); i++) {
                    writeAnswerFile(beans.get(i));
                }
            }
        }
    }

}
