/*
 * Handles the result of querying the user's card packs for the category screen. Each returned
 * record's card name is appended as a line to a per-day text file and added to the screen's card
 * list. The file sits under a Web or User folder, chosen by the screen's web-card flag. Once the
 * list has as many entries as the result, a new adapter is built on it, refreshed and bound.
 * Errors show a retry toast, and a failure with an exception is also reported with the category
 * name.
 */
package app.card.listeners;

import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.Card_Category;
import com.example.love_review.table.User_Card;

import app.text.TextBuilder;
import app.log.ErrorReporter;
import model.StringHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** 查询用户卡包目录，将卡片名称写入本地文件并刷新列表。 */
public class CategoryUserCardQuery extends FindListener {
  /**
   * Used only in the error report, so a failure can be tied to the category being refreshed.
   */
  public final String categoryName;
  public final Card_Category category;

  public CategoryUserCardQuery(Card_Category category, String categoryName) {
    this.category = category;
    this.categoryName = categoryName;
  }

  @Override
  public void done(List list, BmobException e) {
    CoreUtils.writeActivityLog("Card_Category", "search_UserCard");
    // An empty list passes both checks but skips the loop, so no file is written, no adapter is
    // built and no message appears.
    if (e == null) {
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          String cardName = ((User_Card) list.get(i)).getCard_Name();
          // The web-card flag picks the folder; the two branches differ only in Web versus User.
          if (Card_Category.isWebCard(category)) {
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//Web//");
            // With today T the path is the storage root followed by
            // /Mobile_LR//Category//Web//T/T.txt, one file per day in a folder of the same name.
            File file =
                new File(
                    builder
                            .append(Card_Category.getToday(category))
                            .append("/")
                            .append(Card_Category.getToday(category))
                            .append(".txt")
                            .toString());
            try {
              // createNewFile leaves an existing file untouched and does not create missing parent
              // folders; on IOException the trace is printed and the append below still runs.
              file.createNewFile();
            } catch (IOException ioException) {
              ioException.printStackTrace();
            }
            /* 将搜索的所有用户卡片名称加入文件中*/
            StringBuilder pathBuilder = new StringBuilder();
            // The first builder already holds the full path, so appending to it again would double
            // it; this one rebuilds the same path for appendLine.
            TextBuilder.appendStoragePath(pathBuilder, "/Mobile_LR//Category//Web//");
            Card_Category.appendLine(
                category,
                cardName,
                pathBuilder
                    .append(Card_Category.getToday(category))
                    .append("/")
                    .append(Card_Category.getToday(category))
                    .append(".txt")
                    .toString());
          } else {
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//User//");
            File file =
                new File(
                    builder
                            .append(Card_Category.getToday(category))
                            .append("/")
                            .append(Card_Category.getToday(category))
                            .append(".txt")
                            .toString());
            try {
              file.createNewFile();
            } catch (IOException ioException) {
              ioException.printStackTrace();
            }
            /* 将搜索的所有用户卡片名称加入文件中*/
            StringBuilder pathBuilder = new StringBuilder();
            TextBuilder.appendStoragePath(pathBuilder, "/Mobile_LR//Category//User//");
            Card_Category.appendLine(
                category,
                cardName,
                pathBuilder
                    .append(Card_Category.getToday(category))
                    .append("/")
                    .append(Card_Category.getToday(category))
                    .append(".txt")
                    .toString());
          }

          // The card list is the screen's shared list; the count check below assumes it was empty
          // before this callback, since it compares its size with the result size.
          Card_Category.getCards(category).add(new StringHolder(cardName));
          // With three results the adapter is built on the third pass only, after every name has
          // been added; earlier passes just grow the list.
          if (Card_Category.getCards(category).size() == list.size()) {
            // A new adapter replaces any previous one; notifyDataSetChanged and then bindAdapter
            // make the list show the names.
            Card_Category.setAdapter(category, category.new CardAdapter(Card_Category.getCards(category)));
            Card_Category.getAdapter(category).notifyDataSetChanged();
            Card_Category.bindAdapter(category);
          }
        }
      } else {
        // Here there was no exception but also no list; only the toast is shown, with no error
        // report.
        Toast.makeText(category, "目录更新失败，请重试", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(category, "目录更新失败，请重试", Toast.LENGTH_SHORT).show();
      // The report carries the category name, the screen, a fixed label for this stage and the
      // exception's message.
      ErrorReporter.reportError(categoryName, category, "更新用户卡包目录时", e.getMessage());
    }
  }

  @Override
  public void done(Object heldObject, Object associatedObject) {
    // The untyped callback casts its arguments to the list and exception and repeats the typed
    // branch step for step.
    List list = (List) heldObject;
    BmobException e = (BmobException) associatedObject;
    CoreUtils.writeActivityLog("Card_Category", "search_UserCard");
    if (e == null) {
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          String cardName = ((User_Card) list.get(i)).getCard_Name();
          if (Card_Category.isWebCard(category)) {
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//Web//");
            File file =
                new File(
                    builder
                            .append(Card_Category.getToday(category))
                            .append("/")
                            .append(Card_Category.getToday(category))
                            .append(".txt")
                            .toString());
            try {
              file.createNewFile();
            } catch (IOException ioException) {
              ioException.printStackTrace();
            }
            /* 将搜索的所有用户卡片名称加入文件中*/
            StringBuilder pathBuilder = new StringBuilder();
            TextBuilder.appendStoragePath(pathBuilder, "/Mobile_LR//Category//Web//");
            Card_Category.appendLine(
                category,
                cardName,
                pathBuilder
                    .append(Card_Category.getToday(category))
                    .append("/")
                    .append(Card_Category.getToday(category))
                    .append(".txt")
                    .toString());
          } else {
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//User//");
            File file =
                new File(
                    builder
                            .append(Card_Category.getToday(category))
                            .append("/")
                            .append(Card_Category.getToday(category))
                            .append(".txt")
                            .toString());
            try {
              file.createNewFile();
            } catch (IOException ioException) {
              ioException.printStackTrace();
            }
            /* 将搜索的所有用户卡片名称加入文件中*/
            StringBuilder pathBuilder = new StringBuilder();
            TextBuilder.appendStoragePath(pathBuilder, "/Mobile_LR//Category//User//");
            Card_Category.appendLine(
                category,
                cardName,
                pathBuilder
                    .append(Card_Category.getToday(category))
                    .append("/")
                    .append(Card_Category.getToday(category))
                    .append(".txt")
                    .toString());
          }

          Card_Category.getCards(category).add(new StringHolder(cardName));
          if (Card_Category.getCards(category).size() == list.size()) {
            Card_Category.setAdapter(category, category.new CardAdapter(Card_Category.getCards(category)));
            Card_Category.getAdapter(category).notifyDataSetChanged();
            Card_Category.bindAdapter(category);
          }
        }
      } else {
        Toast.makeText(category, "目录更新失败，请重试", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(category, "目录更新失败，请重试", Toast.LENGTH_SHORT).show();
      ErrorReporter.reportError(categoryName, category, "更新用户卡包目录时", e.getMessage());
    }
  }
}
