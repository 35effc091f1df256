/*
 * Handles the lookup of the user's login_time record for membership. With a record, an empty VIP
 * time grants membership, stores the flag and fetches the server time. A set time is checked by
 * MainActivity.updateVipStatusOf and the result is shown. A null list or an exception retries
 * MainActivity.checkVip while serverTimeCalls is at most 5, then gives up with a toast.
 */
package app.card.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.love_review.surface.MainActivity;
import com.example.love_review.table.login_time;

import java.util.List;

public class VipCheckListener extends FindListener<login_time> {
    
    public final MainActivity activity;
    /**
     * Only the first entry is used, as the account passed to updateVipStatusOf and checkVip.
     */
    public final String[] accounts;
    public final String key;
    
    public VipCheckListener(MainActivity activity, String[] accounts, String key) {
        this.activity = activity;
        this.accounts = accounts;
        this.key = key;
    }
    
    @Override
    public void done(List list, BmobException e) {
        CoreUtils.writeActivityLog("MainActivty", "Check_vip");
        
        if (e == null) {
            if (list != null) {
                // An empty list matches no branch, so nothing is shown or stored and no retry
                // happens.
                if (list.size() != 0) {
                    String vipTime = ((login_time) list.get(0)).getVIP_time();
                    String uid = ((login_time) list.get(0)).getObjectId();
                    String userName = ((login_time) list.get(0)).getUserName();
                    
                    // An empty VIP time means no membership has been granted yet
                    if (vipTime.equals("")) {
                        Toast.makeText(activity, "欢迎回家，已赠送3天免费会员！😀", Toast.LENGTH_SHORT).show();
                        activity.isVip = true;
                        
                        String storageKey = MainActivity.getUserName(activity);
                        SharedPreferences mSharedPreferences = activity.getSharedPreferences(
                                "data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        // The flag is stored per user under the name from MainActivity.getUserName
                        // followed by "if_VIP". For user u the key is "uif_VIP".
                        editor.putBoolean(storageKey + "if_VIP", activity.isVip);
                        editor.apply();
                        
                        MainActivity.fetchServerTimeOf(activity, uid, userName);
                        
                    } else {
                        Boolean val = MainActivity.updateVipStatusOf(activity, accounts[0], vipTime);
                        if (val) {
                            Toast.makeText(activity, "😀会员有效期至： " + vipTime, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "会员已到期，请充值😭", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // Retry the query until the attempt limit is reached
                if (activity.serverTimeCalls <= 5) {
                    MainActivity.checkVip(activity, key, accounts[0]);
                } else {
                    Toast.makeText(activity, "会员查询失败，请退出重试😭", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // An exception gets the same retry rule. This listener never changes serverTimeCalls,
            // so retries end only if checkVip or the code it calls raises the counter.
            if (activity.serverTimeCalls <= 5) {
                MainActivity.checkVip(activity, key, accounts[0]);
            } else {
                Toast.makeText(activity, "会员查询失败，请退出重试😭", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
