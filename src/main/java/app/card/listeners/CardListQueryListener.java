/*
 * Handles the server reply that lists the user's card names in one category, and rebuilds the
 * Card_Category2 list from it. Both done overloads run the same steps. They log the call and
 * replace the activity's card list. When the activity reports no local web card yet, they write
 * each name as a line to a per-day file under the Web folder. The adapter is refreshed and bound
 * once, after the last name is added. Empty results, null lists and errors each show a toast, and
 * errors are also sent through ErrorReporter.
 */
package app.card.listeners;

import android.widget.Toast;

import app.log.ErrorReporter;
import app.text.TextBuilder;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Card_Category2;
import com.example.love_review.table.User_Card;

import model.StringHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CardListQueryListener extends FindListener {

    private final Card_Category2 activity;
    private final String categoryName;
    public CardListQueryListener(Card_Category2 activity, String categoryName) {
        this.activity=activity;
        this.categoryName=categoryName;
    }



    /**
     * Raw-typed form of the callback. It casts its arguments to the result list and the exception,
     * so it must receive exactly those types.
     */
    @Override
    public void done(Object object, Object o1) {
        List<User_Card> list = (List<User_Card>) object;
        BmobException e = (BmobException) o1;
        CoreUtils.writeActivityLog("Card_Category2", "show_nextLevel");
        if (e == null) {
            if (list != null) {
                if (list.size() != 0) {
                    // The list is cleared before the loop so that the size check below can tell
                    // when the last name has been added.
                    Card_Category2.getCards(activity).clear();
                    for (int i = 0; i < list.size(); i++) {
                        String card_name = list.get(i).getCard_Name();
                        Card_Category2.getCards(activity).add(new StringHolder(card_name));
                        StringBuilder builder = new StringBuilder();
                        TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//Web//");
                        // The path is storage root plus Mobile_LR//Category//Web//, then the
                        // activity's today value, a slash, the category name and .txt. The same
                        // string is rebuilt below for appendLine.
                        String path = TextBuilder.appendTwo(builder.append(Card_Category2.getToday(activity)).append("/"), categoryName, ".txt");
                        File file = new File(path);
                        // The check takes only the activity, not the current name. When it is
                        // false, the file is created and this name is appended to it.
                        if (Card_Category2.isWebCardExists(activity)) {
                            //如果该卡包已经创建了
                            //do nothing
                        } else {
                            // createNewFile leaves an existing file untouched and returns false,
                            // so later names append to the same file. An IOException is only
                            // printed, and the append below still runs.
                            try {
                                //不重复创建文件
                                file.createNewFile();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            StringBuilder builder1 = new StringBuilder();
                            TextBuilder.appendStoragePath(builder1, "/Mobile_LR//Category//Web//");
                            Card_Category2.appendLine(activity, card_name, builder1.append(
                                    Card_Category2.getToday(activity)).append("/").append(categoryName).append(".txt").toString());
                            //将最新的目录信息写入到本地
                        }
                        // The card list was cleared and grows by one per pass, so the sizes match
                        // only on the last pass. With three results, cards holds 1, 2, then 3
                        // names, and the refresh runs once at i = 2.
                        if (list.size() == Card_Category2.getCards(activity).size()) {
                            Card_Category2.getAdapter(activity).notifyDataSetChanged();
                            //首次将分类中卡包初始化完成，刷新界面
                            Card_Category2.bindAdapter(activity);
                        }
                    }
                } else {
                    // For an empty result, a long toast names the category, and the current card
                    // list is left as it was.
                    Toast.makeText(activity, TextBuilder.newBuilder("分类").append(categoryName).append("下无数据").toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, "刷新失败，请检查网络并重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only the exception branch reports to the server; a null list just shows the toast.
            Toast.makeText(activity, "刷新失败，请检查网络并重试", Toast.LENGTH_SHORT).show();
            ErrorReporter.reportError(TAG, activity, "更新用户卡包目录时",e.getMessage());
        }
    }

    /**
     * Initialized at construction like any instance field, so it is set before either callback
     * reads it, even though it is declared after the first one.
     */
    private final String TAG = "Card_Category2";


    //查询用户当前分类下所有的卡包名称
    @Override
    public void done(List list, BmobException e) {
        // Same steps as the raw overload, with each element cast to User_Card when it is read.
        CoreUtils.writeActivityLog(TAG, "show_nextLevel");
        if (e == null) {
            if (list != null) {
                if (list.size() != 0) {
                    Card_Category2.getCards(activity).clear();
                    for (int i = 0; i < list.size(); i++) {
                        String card_name = ((User_Card) list.get(i)).getCard_Name();
                        Card_Category2.getCards(activity).add(new StringHolder(card_name));
                        StringBuilder builder = new StringBuilder();
                        TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//Web//");
                        String path = TextBuilder.appendTwo(builder.append(Card_Category2.getToday(activity)).append("/"), categoryName, ".txt");
                        File file = new File(path);
                        if (Card_Category2.isWebCardExists(activity)) {
                            //如果该卡包已经创建了
                            //do nothing
                        } else {
                            try {
                                //不重复创建文件
                                file.createNewFile();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            StringBuilder builder1 = new StringBuilder();
                            TextBuilder.appendStoragePath(builder1, "/Mobile_LR//Category//Web//");
                            Card_Category2.appendLine(activity, card_name, builder1.append(
                                    Card_Category2.getToday(activity)).append("/").append(categoryName).append(".txt").toString());
                            //将最新的目录信息写入到本地
                        }
                        if (list.size() == Card_Category2.getCards(activity).size()) {
                            Card_Category2.getAdapter(activity).notifyDataSetChanged();
                            //首次将分类中卡包初始化完成，刷新界面
                            Card_Category2.bindAdapter(activity);
                        }
                    }
                } else {
                    Toast.makeText(activity, TextBuilder.newBuilder("分类").append(categoryName).append("下无数据").toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, "刷新失败，请检查网络并重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "刷新失败，请检查网络并重试", Toast.LENGTH_SHORT).show();
            ErrorReporter.reportError(TAG, activity, "更新用户卡包目录时",e.getMessage());
        }
    }
}
