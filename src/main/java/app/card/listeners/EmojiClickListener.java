/*
 * Handles clicks on the main screen's emoji image. Each click draws a random number, and for eight
 * of the ten possible values it swaps the image on the activity's emojiImage view to a matching
 * drawable and shows the same emoji as a short toast. The activity supplies both the view and the
 * toast context, and nothing is stored between clicks.
 */
package app.card.listeners;

import android.view.View;
import android.widget.Toast;

import com.example.love_review.R;
import com.example.love_review.surface.MainActivity;

import java.util.Random;

public class EmojiClickListener implements View.OnClickListener {
    //传递的数据
    public final MainActivity activity;

    //构造函数
    public EmojiClickListener(MainActivity activity) {
        // The listener reads activity.emojiImage on every click, so that field must already be set
        // on the activity before the first click.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // nextInt(10) yields 0 to 9, so 0 and 1 fall to default and leave the current image
        // unchanged.
        int Emoji_num = new Random().nextInt(10);
        // Example: a draw of 4 sets the heart drawable and shows the 💖 toast, while a draw of 0
        // goes to default and shows nothing.
        switch (Emoji_num) {
            // Each case pairs a drawable with the emoji named in its comment; keep the image
            // and the toast together when editing.
            case 2: {
                //猫咪
                activity.emojiImage.setImageResource(R.drawable.emoji_cat);
                Toast.makeText(activity, "😸", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                //眼睛
                activity.emojiImage.setImageResource(R.drawable.emoji_eyes);
                Toast.makeText(activity, "👀", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                //爱心
                activity.emojiImage.setImageResource(R.drawable.emoji_heart);
                Toast.makeText(activity, "💖", Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                //南瓜头
                activity.emojiImage.setImageResource(R.drawable.emoji_pumpkin);
                Toast.makeText(activity, "🎃", Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                //耶
                activity.emojiImage.setImageResource(R.drawable.emoji_yeah);
                Toast.makeText(activity, "🤞", Toast.LENGTH_SHORT).show();
                break;
            }
            case 7: {
                //笑脸
                activity.emojiImage.setImageResource(R.drawable.emoji_smile);
                Toast.makeText(activity, "😊", Toast.LENGTH_SHORT).show();
                break;
            }
            case 8: {
                //眨眨眼
                activity.emojiImage.setImageResource(R.drawable.emoji_wink);
                Toast.makeText(activity, "😜", Toast.LENGTH_SHORT).show();
                break;
            }
            case 9: {
                //飞吻
                activity.emojiImage.setImageResource(R.drawable.emoji_kiss);
                Toast.makeText(activity, "😘", Toast.LENGTH_SHORT).show();
                break;
            }
            // Values 0 and 1 end here without a toast either, so on average two clicks in ten give
            // no visible response.
            default: {
                break;
            }
        }
    }
}
