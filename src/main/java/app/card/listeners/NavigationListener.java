/*
 * Routes drawer menu selections on the main screen to other activities. Local card packs, resuming
 * the last study and user info each pass the same gates in order (storage permission, network,
 * login, then the activity's isVip flag), and each failing gate shows its own toast. Cloud card
 * packs skip the VIP gate but forward the flag, feedback needs only the network, and settings
 * opens without checks. The method always returns false.
 */
package app.card.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;

import app.text.TextBuilder;

import com.example.love_review.R;
import com.example.love_review.surface.Card_Category;
import com.example.love_review.surface.MainActivity;
import com.example.love_review.surface.Read_LocalTXT;
import com.example.love_review.surface.Review;
import com.example.love_review.surface.Setting;
import com.example.love_review.surface.send_FeedBack;

import java.io.File;

public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    //传递的数据
    public final MainActivity activity;

    //构造函数
    public NavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Ids without a case fall to default and do nothing.
        switch (item.getItemId()) {
            //选择本地卡包
            case R.id.Read_LocalTXT: {
                // Permission is tested first, so without it the user sees the permission toast
                // even when offline or logged out.
                if (activity.hasStoragePermission) {
                    boolean if_Network = MainActivity.isNetworkAvailable(activity);//判断网络状态
                    if (if_Network) {
                        boolean if_Login = BmobUser.isLogin();
                        if (if_Login) {
                            // isVip is read from the activity as it currently stands; nothing in
                            // this listener sets or refreshes it.
                            if (activity.isVip) {
                                Intent intent = new Intent(activity, Read_LocalTXT.class);
                                activity.startActivity(intent);
                            } else {
                                Toast.makeText(activity, "会员到期，请充值😭", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "app必须在有网状态下使用", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "读写权限被禁止，无法缓存卡包，请前往设置修改", Toast.LENGTH_LONG).show();
                }
                break;
            }
            //选择反馈
            case R.id.send_FeedBack: {
                boolean if_Network = MainActivity.isNetworkAvailable(activity);
                if (if_Network) {
                    Intent intent = new Intent(activity, send_FeedBack.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "app必须在有网状态下使用", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            //选择开始学习
            case R.id.Review: {
                if (activity.hasStoragePermission) {
                    boolean if_Network = MainActivity.isNetworkAvailable(activity);
                    if (if_Network) {
                        boolean if_Login = BmobUser.isLogin();
                        if (if_Login) {
                            if (activity.isVip) {
                                // Resumes the pack last studied, read from the private "data"
                                // preferences: last_study names the pack and
                                // last_study_if_UserCard marks it as a user card, defaulting to
                                // false.
                                SharedPreferences data = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
                                String last_study = data.getString("last_study", null);
                                Boolean last_study_if_UserCard = data.getBoolean("last_study_if_UserCard", false);
                                // A missing name, or the saved name "本地卡包♥", counts as never
                                // having studied, so Review is not opened. Any other saved name is
                                // passed as Card_Name, with the boolean passed as if_UserCard.
                                if (last_study == null || last_study.equals("本地卡包♥")) {
                                    Toast.makeText(activity, "您还没有学习过呢😀", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent intent = new Intent(activity, Review.class);
                                    intent.putExtra("Card_Name", last_study);
                                    intent.putExtra("if_UserCard", last_study_if_UserCard);
                                    activity.startActivity(intent);
                                }
                            } else {
                                Toast.makeText(activity, "会员到期，请充值😭", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "app必须在有网状态下使用", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "读写权限被禁止，无法缓存卡包，请前往设置修改", Toast.LENGTH_LONG).show();
                }
                break;
            }
            //选择设置
            case R.id.Setting: {
                // Settings opens with no permission, network or login check.
                Intent intent = new Intent(activity, Setting.class);
                activity.startActivity(intent);
                break;
            }
            //选择用户信息
            case R.id.User_info: {
                if (activity.hasStoragePermission) {
                    boolean if_Network = MainActivity.isNetworkAvailable(activity);
                    if (if_Network) {
                        boolean if_Login = BmobUser.isLogin();
                        if (if_Login) {
                            if (activity.isVip) {
                                // Uses the userName already held on the activity; nothing here
                                // reloads it before opening the user card.
                                MainActivity.openUserCard(activity, activity.userName);
                            } else {
                                Toast.makeText(activity, "会员到期，请充值😭", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "app必须在有网状态下使用", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "读写权限被禁止，无法缓存卡包，请前往设置修改", Toast.LENGTH_LONG).show();
                }
                break;
            }
            //云端卡包
            case R.id.cloud_Card: {
                // Cloud packs need permission, network and login but not VIP; the VIP flag is only
                // forwarded to Card_Category as is_VIP.
                if (activity.hasStoragePermission) {
                    boolean if_Network = MainActivity.isNetworkAvailable(activity);//判断网络状态
                    if (if_Network) {
                        boolean if_Login = BmobUser.isLogin();//判断是否登录
                        if (if_Login) {
                            // The cache path is the storage path plus
                            // "/Mobile_LR//Category//Web//", today's date, "/", the date again and
                            // ".txt" (getUserName returns the yyyy-MM-dd date, not a user name).
                            String today = MainActivity.getUserName(activity);
                            StringBuilder builder = new StringBuilder();
                            TextBuilder.appendStoragePath(builder, "/Mobile_LR//Category//Web//");
                            // Example: if getUserName returns X on both calls, the path ends in
                            // /Mobile_LR//Category//Web//X/X.txt.
                            String path = builder.append(MainActivity.getUserName(activity)) .append("/") .append(today) .append(".txt") .toString();
                            File f = new File(path);
                            // The result is written to activity.hasLocalCache on every pass
                            // through this branch and also sent as if_cache1_Exists, so a value
                            // left from an earlier selection is always overwritten.
                            if (f.exists()) {
                                activity.hasLocalCache = true;
                            } else {
                                activity.hasLocalCache = false;
                            }
                            Intent intent = new Intent(activity, Card_Category.class);
                            intent.putExtra("if_WebCard", true);
                            intent.putExtra("is_VIP", activity.isVip);
                            intent.putExtra("if_cache1_Exists", activity.hasLocalCache);
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "app必须在有网状态下使用", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "读写权限被禁止，无法缓存卡包，请前往设置修改", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                break;
        }
        // Returning false tells NavigationView not to show the chosen item as selected, so no menu
        // entry stays highlighted.
        return false;
    }
}
