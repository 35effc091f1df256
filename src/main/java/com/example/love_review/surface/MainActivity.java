/*
 * Main screen of the app once a user is known. onCreate builds the drawer, toolbar and FAB (which
 * opens Read_LocalTXT) and asks for storage permissions. For a logged-in user it either trusts a
 * per-day VIP flag in the "data" preferences or starts asynchronous server checks, and a
 * first-login intent extra shows a self-closing dialog and saves a starter User_Card. VIP work is
 * chained through Bmob callbacks: the listeners get the activity itself and call back through the
 * static ...Of methods into updateVipTime and updateVipStatus, which writes the flag onCreate
 * reads. onPostResume recreates the storage folders, shows today's date and reruns the server
 * checks once every 51 resumes.
 */
package com.example.love_review.surface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.text.TextBuilder;
import app.card.listeners.LogoutClickListener;
import app.card.listeners.EmojiClickListener;
import app.card.listeners.CardQueryListener;
import app.card.listeners.CoreUtils;
import app.card.listeners.RandomTipClickListener;
import app.card.listeners.CancelOnClickListener;
import app.card.listeners.FinishOnClickListener;
import app.card.listeners.DefaultCollectionSaveListener;
import app.card.listeners.NavigationListener;
import app.card.listeners.DelayedDismissTask;
import app.card.listeners.WebTimeQueryListener;
import app.card.listeners.PhoneIdCheckListener;
import app.card.listeners.UserInfoFetchListener;
import app.card.listeners.VipCheckListener;
import app.card.listeners.ServerTimeQueryListener;
import app.card.listeners.VipTimeUpdateListener;
import app.card.listeners.EmptyDialogClickListener;
import app.card.ui.listeners.WebJumpConfirmListener;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.example.love_review.R;
import com.example.love_review.table.User_Card;
import com.example.love_review.table.login_time;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

@SuppressLint("InlinedApi")
public class MainActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public String userName=null;
    public View headerView;
    public TextView nameText;
    public DrawerLayout drawerLayout;
    public ImageView emojiImage;
    /**
     * Set from the cached per-day flag in onCreate or by updateVipStatus; false until one of them
     * runs.
     */
    public boolean isVip;//是否是vip
    /**
     * Boxed, so both stay null until assigned: hasCard by openUserCard from "if_User_hasCard",
     * isFirstLogin by onCreate from the "if_firstLogin" extra when an intent is present.
     */
    public Boolean hasCard,isFirstLogin;
    public  FloatingActionButton fab;
    /**
     * Set by openUserCard from whether today's user-card cache file exists, then passed on as the
     * if_cache1_Exists extra.
     */
    public boolean hasLocalCache;//是否有本地缓存（参数）
    public TextView dateText;
    /**
     * Static, so it is shared by every instance and reset to 0 by each onCreate.
     */
    public static int sessionCounter;
    public ArrayList<String> quotes;//名言
    /**
     * Counts checkServerTimeVip and checkVip calls since onCreate; it is only written to the log.
     */
    public int serverTimeCalls;
    /**
     * Resumes left before onPostResume reruns the full server checks.
     */
    public int countdown;
    /**
     * Gates the "money" menu item, which needs storage to delete the cached card file.
     */
    public boolean hasStoragePermission;
    public NavigationView navigationView;
    public String deviceId;

    private static final String TAG = "MainActivity";

    /**
     * Returns the activity's getTodayDate() value, a yyyy-MM-dd string.
     */
    public static String getUserName(MainActivity mainActivity) {
        return mainActivity.getTodayDate();
    }

    /**
     * These static ...Of methods each forward to the matching instance step, so code holding a
     * MainActivity reference, such as the listeners built here, can start it.
     */
    public static void checkServerTimeVipOf(MainActivity mainActivity, String userName) {
        mainActivity.checkServerTimeVip(userName);
    }

    public static boolean updateVipStatusOf(MainActivity mainActivity, String endDate, String startDate) {
        return mainActivity.updateVipStatus(endDate, startDate);
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ANDROID_ID is per device (and per app signing key on newer Android); it is kept in
        // deviceId.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Starting at 50 means the full server check in onPostResume runs on the 51st resume, not
        // the first.
        countdown=50;
        serverTimeCalls=0;
        quotes=new ArrayList<>();
        quotes.add("学而时习之，不亦说乎？\uD83D\uDCAA");
        quotes.add("男儿不展风云志，空负天生八尺躯。\uD83D\uDCAA");
        quotes.add("要成功，先发疯，头脑简单向前冲。\uD83D\uDCAA");
        quotes.add("莫等闲，白了少年头，空悲切！\uD83D\uDCAA");
        quotes.add("玉在椟中求善价，钗于奁内待时飞。\uD83D\uDCAA");
        quotes.add("博观而约取，厚积而薄发。\uD83D\uDCAA");
        quotes.add("温故而知新，可以为师矣。\uD83D\uDCAA");
        quotes.add("莫道桑榆晚，微霞尚满天。\uD83D\uDCAA");
        quotes.add("穷且益坚，不坠青云之志。\uD83D\uDCAA");

        navigationView=findViewById(R.id.nav_view);
        headerView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        nameText=headerView.findViewById(R.id.name_text);
        // Resetting the static counter here means a recreated activity starts again from 0.
        sessionCounter=0;
        isVip =false;//是否VIP
        dateText=findViewById(R.id.date_text);
        emojiImage =findViewById(R.id.background_image);
        fab=findViewById(R.id.fab_inMain);
        drawerLayout=findViewById(R.id.drawer_layout);

        //FAB监听
        fab.setOnClickListener((view) -> {
            Intent loadLocalTXT_intent =new Intent(this, Read_LocalTXT.class);
            startActivity(loadLocalTXT_intent);
        });

        if (BmobUser.isLogin())
        {
            BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
            userName=user.getUsername();//当前用户名
            // The cache key is today's yyyy-MM-dd date followed by "if_VIP", the same key
            // updateVipStatus writes, so a cached true only counts on the day it was stored.
            String vipExpiry = "if" + "_VIP";
            SharedPreferences pref=getSharedPreferences("data", MODE_PRIVATE);
            String today_date_ForCard = getTodayDate() + vipExpiry;//根据日期获取是否VIP
            // A cached true skips the network; otherwise both checks below run asynchronously and
            // finish after onCreate returns.
            if (pref.getBoolean(today_date_ForCard, false))
            {
                isVip=true;//如果用户vip
                Toast.makeText(this, "欢迎回家\uD83D\uDE00",Toast.LENGTH_SHORT).show();
            }
            else
            {
                checkServerTimeVip(userName);
                checkUserExists(userName);
            }
            // 设置UserName为导航抽屉中的文本
            nameText.setText(userName);
            // Removes this user's <userName>.txt under the /love_review/ path TextBuilder builds;
            // File.delete just returns false when the file is absent.
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendStoragePath(builder,"/love_review/");
            final String CompletePath = TextBuilder.appendTwo(builder,userName,".txt");
            new File(CompletePath).delete();//根据用户名删除对应本地文件
        }
        else
        {
            nameText.setText("未登录");
            Toast.makeText(MainActivity.this,"尚未登陆",Toast.LENGTH_LONG).show();
        }
//首次登录
        Intent intent=getIntent();
        //获取首次登录标记，启动一个ProgressDialog
        if(intent!=null)
        {
            // The extra defaults to false, so only a launch that sets it shows the welcome dialog
            // and saves a card.
            isFirstLogin=intent.getBooleanExtra("if_firstLogin",false);
            if (isFirstLogin)
            {
                ProgressDialog progressDialog=new ProgressDialog(MainActivity.this);
                progressDialog.setTitle("本窗口将自动关闭，请稍后");
                progressDialog.setCancelable(false);
                progressDialog.setMessage("新用户赠送3天会员,在会员有效期间提示会员到期，请退出应用重开\uD83D\uDE00");
                progressDialog.show();
                // The dialog cannot be cancelled by the user, so DelayedDismissTask, run on its
                // own thread, is what closes it.
                Runnable dismissProgressDialog = new DelayedDismissTask(this, progressDialog);
                new Thread(dismissProgressDialog).start();
                // The starter card is tied to userName, marked as a user card with review started,
                // and DefaultCollectionSaveListener handles the save result.
                User_Card card=new User_Card();
                card.setIf_UserCard(true);
                card.setIf_startReview(true);
                card.setUserName(userName);
                card.setCard_Name("逢考必过，把把吃鸡！");
                card.save(new DefaultCollectionSaveListener(this, userName));
            }//保存到Bmob
        }

        emojiImage.setOnClickListener(new EmojiClickListener(this));

        // Read and write are asked for in two separate requests, both with code 1, so
        // onRequestPermissionsResult may run twice and judges each by its first result.
        if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
        }
        if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
        // Drawer item taps go to NavigationListener and taps on the header avatar to
        // LogoutClickListener.
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CircleImageView circleImageView =headerView.findViewById(R.id.face_pic_header);
        circleImageView.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //加载menu
        getMenuInflater().inflate(R.menu.toolbar,menu);
        // Returning true makes the toolbar menu show.
        return true;
    }

    @Override
    public void onDestroy()
    {
        // Appends a separator to a log file named by CoreUtils.currentDateString() in aaa_local,
        // the folder onPostResume creates; if it cannot be opened, the IOException is printed and
        // destruction goes on.
        File logFile=new File(Environment.getExternalStorageDirectory().getPath()+"/aaa_local/"+ CoreUtils.currentDateString()+".txt");
        try {
            FileWriter fileWritter = new FileWriter(logFile, true);
            fileWritter.write("----------------------------------------------------------");
            fileWritter.write("\r\n");
            fileWritter.write("\r\n");
            fileWritter.write("\r\n");
            fileWritter.close();
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        // super.onDestroy runs after the write, so the activity is still intact while logging.
        super.onDestroy();
    }
    //返回键弹出退出确认框，Home键关闭活动
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("确认退出？");
            builder.setTitle("即将退出应用");
            builder.setPositiveButton("退出", new FinishOnClickListener(this));
            builder.setNegativeButton("点错了", new CancelOnClickListener(this));
            builder.show();
            return true; // handled: only the dialog's 退出 closes the screen
        }
        else
            if (keyCode==KeyEvent.KEYCODE_HOME){
                //退出
                finish();
            }
        // Other keys, Home included, still go on to super.onKeyDown.
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch, and any unmatched item, ends with true, so no selection is passed on to
        // the superclass.
        switch (item.getItemId())
        {
            case R.id.money:
            {
                if (hasStoragePermission)
                {
                    // This is the same today's cache file openUserCard checks, so deleting it
                    // makes the next card opening report no local cache.
                    File dir=new File(Environment.getExternalStorageDirectory().getPath()+"/Mobile_LR//Category//User//"+getTodayDate()+"/"+getTodayDate()+".txt");
                    if (dir.exists())
                        dir.delete();
                    AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("即将跳转网页");
                    // The jump itself happens in WebJumpConfirmListener; "no" just closes the
                    // dialog through EmptyDialogClickListener.
                    builder.setPositiveButton("ok",new WebJumpConfirmListener(this));
                    builder.setNegativeButton("no",new EmptyDialogClickListener(this));
                    builder.setCancelable(true);
                    builder.show();
                }
                else
                    Toast.makeText(MainActivity.this,"读写权限被禁止，无法缓存卡包，请前往设置修改",Toast.LENGTH_LONG).show();
                break;
            }
            case R.id.money_do:
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "http://note.youdao.com/noteshare?id=NOTE_ID_PLACEHOLDER&sub=NOTE_SUB_PLACEHOLDER";
                intent.setData(Uri.parse(url));
                startActivity(intent);
                break;
            }
            case R.id.change_session:
                // Opens the Money screen after a short thank-you toast.
                Intent intent = new Intent(this, Money.class);
                Toast.makeText(MainActivity.this,"感谢亲对独立开发者的支持♥",Toast.LENGTH_SHORT).show();
                startActivity(intent);
                break;
        }
        return true;
    }
    //检测用户权限
    @Override
    public void onPostResume()
    {
        // Runs after every resume, so all the work below repeats each time the screen comes back.
        super.onPostResume();

        // With read permission denied, the warning toast shows on every resume.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED)
        {
            Toast.makeText(MainActivity.this,"读写权限被禁止，无法缓存卡包，请前往设置修改",Toast.LENGTH_LONG).show();
            hasStoragePermission=false;//没有读存储权限
        }
        else if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED)
        {
            hasStoragePermission=true;
        }
        emojiImage.setImageResource(R.drawable.se);
        hasStoragePermission=true;//否则直接启动dir写缓存
        // mkdirs also creates missing parents and returns false once a folder exists, so repeated
        // resumes change nothing; the Web and User folders are per day, so a new date gets new
        // folders on the next resume.
        File localDir =new File(Environment.getExternalStorageDirectory().getPath()+"/aaa_local/");
        File appDir=new File(Environment.getExternalStorageDirectory().getPath()+"/Mobile_LR/");
        File categoryDir=new File(Environment.getExternalStorageDirectory().getPath()+"/Mobile_LR//Category/");
        File webDayDir=new File(Environment.getExternalStorageDirectory().getPath()+"/Mobile_LR//Category//Web//"+getTodayDate()+"/");
        File userDayDir=new File(Environment.getExternalStorageDirectory().getPath()+"/Mobile_LR//Category//User//"+getTodayDate()+"/");
        File listDir=new File(Environment.getExternalStorageDirectory().getPath()+"/Mobile_LR//Li_st/");
        //新建目录
        localDir.mkdirs();//创建本地缓存目录
        appDir.mkdirs();
        categoryDir.mkdirs();
        webDayDir.mkdirs();
        userDayDir.mkdirs();
        listDir.mkdirs();
        Date date=new Date();
        // The displayed date uses a different pattern from getTodayDate's yyyy-MM-dd, and the
        // local dateText string shadows the field, hence this.dateText.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日");
        String dateText = dateFormat.format(date);//现在的日期
        this.dateText.setText("当前时间：" + dateText);
        this.dateText.setTextColor(Color.LTGRAY);
        if (BmobUser.isLogin())
        {
            BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
            userName=user.getUsername();
            final int max=25;
            final int min=0;
            Random random = new Random();
            // nextInt(25) gives 0 to 24 and % 26 leaves it unchanged, so s == 11 has a 1 in 25
            // chance per resume to start an extra user check.
            int s = random.nextInt(max)%(max-min+1) + min;
            if (s==11)
            {   Toast.makeText(this,"☁",Toast.LENGTH_SHORT).show();
                checkUserExists(userName);
            }
            // countdown goes 50, 49, ... 1, 0 over 50 resumes; the 51st resume finds 0, runs the
            // server VIP check, the user check and a user info refresh, and resets it to 50.
            if (countdown==0)
            {
                checkServerTimeVip(userName);
                checkUserExists(userName);
                BmobUser.fetchUserInfo(new UserInfoFetchListener(this));
                countdown=50;
            }
            else
                countdown--;
            //显示用户名
            nameText.setText(userName);
        }
        else
        {
            nameText.setText("未登录");
            Toast.makeText(MainActivity.this,"尚未登陆",Toast.LENGTH_SHORT).show();
        }
        // The date label's tap listener is set again on every resume.
        this.dateText.setOnClickListener(new RandomTipClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; an empty grantResults, as when a request is interrupted,
        // counts as a refusal.
        switch (requestCode)
        {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(MainActivity.this,"ok",Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(MainActivity.this,"用户拒绝权限",Toast.LENGTH_SHORT).show();
                }
        }
    }

    public static void updateVipTimeOf(MainActivity mainActivity, long timestamp, String ObjectId, String user) {
        mainActivity.updateVipTime(timestamp, ObjectId, user);
    }

    public static void fetchServerTimeOf(MainActivity mainActivity, String fileContent, String user) {
        mainActivity.fetchServerTimeFor(fileContent, user);
    }

    /**
     * Shares the serverTimeCalls counter with checkServerTimeVip and queries rows whose "UserName"
     * equals userName; VipCheckListener gets the date in a one-element array.
     */
    public static void checkVip(MainActivity mainActivity, String userName, String dateString) {
        mainActivity.serverTimeCalls++;
        Log.d(TAG, "getServerTime_checkVIP: " + mainActivity.serverTimeCalls);
        // The date is passed to VipCheckListener inside a one-element array.
        String[] dateHolder = {dateString};
        BmobQuery query = new BmobQuery<>(null);
        query.addWhereEqualTo("UserName", userName);
        query.findObjects(new VipCheckListener(mainActivity, dateHolder, userName));
    }

    /**
     * Asks Bmob for the server time; ServerTimeQueryListener receives this activity and the user
     * name and continues the VIP check from there.
     */
    public final void checkServerTimeVip(String UserInfo_ForBomb)
    {
        //获取服务器date
        serverTimeCalls++;
        Log.d(TAG, "getServerTime_checkVIP: " + serverTimeCalls);
        Bmob.getServerTime(new ServerTimeQueryListener(this, UserInfo_ForBomb));
    }//获取服务器日期，主要用于VIP计时
    /**
     * Same server-time request as checkServerTimeVip, but WebTimeQueryListener handles it with the
     * given file content and user.
     */
    public final void fetchServerTimeFor(String fileContent, String user) {
        Bmob.getServerTime(new WebTimeQueryListener(this, fileContent, user));
    }
    /**
     * timestamp is in seconds, hence * 1000L; three calendar days are added with month roll-over
     * (the 30th of a 31-day month becomes the 2nd of the next), and the result is written as
     * VIP_time on the login_time row with that ObjectId.
     */
    public final void updateVipTime(long timestamp, String ObjectId, String user) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start = new Date(timestamp * 1000L);
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        cal.add(Calendar.DAY_OF_MONTH, 3);
        Date date = cal.getTime();
        String endData = sdf.format(date);
        login_time book1 = new login_time();
        book1.setVIP_time(endData);//VIP到期时间设置为3天后
        book1.update(ObjectId, new VipTimeUpdateListener(this, user));
    }
    @SuppressLint("SimpleDateFormat")
    public final boolean updateVipStatus(String endDate, String startDate) {
        // Both strings must be yyyy-MM-dd; when the comparison sets isVip true, it is also stored
        // under the date-keyed flag onCreate reads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date end, today;
        try {
            end = format.parse(endDate);
            today = format.parse(startDate);
            if (end.before(today)) {
                isVip = true;
                //往sp中写入isVip
                SharedPreferences pref=getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor=pref.edit();
                String vipStatusKey =getTodayDate() + "if_VIP";
                editor.putBoolean(vipStatusKey,isVip);
                editor.apply();
            } else {
                isVip = false;
            }
        } catch (ParseException ignored) {

        }
        // The result is always the current isVip field.
        if (isVip)
            return true;
        else
            return false;
    }//检查VIP周期真伪
    /**
     * Opens the card screen for the user named by text, checking locally first and falling back to
     * a Bmob query.
     */
    public static void openUserCard(MainActivity mainActivity, String text) {
        String todayDate_FormCard_file = mainActivity.getTodayDate();
        // Both date parts are today's getTodayDate() value, giving
        // Mobile_LR/Category/User/<date>/<date>.txt, the file the "money" menu item deletes.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Mobile_LR//Category//User//" + mainActivity.getTodayDate() + "/" + todayDate_FormCard_file + ".txt");
        if (file.exists()) {
            mainActivity.hasLocalCache = true;
        } else { mainActivity.hasLocalCache = false; }
        SharedPreferences prefs = mainActivity.getSharedPreferences("data", MODE_PRIVATE);
        // A stored if_User_hasCard true goes straight to Card_Category; otherwise
        // CardQueryListener deals with the query result.
        mainActivity.hasCard = prefs.getBoolean("if_User_hasCard", false);
        if (mainActivity.hasCard)//如果此前有卡包
        {
            Intent intent = new Intent(mainActivity, Card_Category.class);
            intent.putExtra("UserName", text);
            intent.putExtra("if_fab_isVisible", true);
            intent.putExtra("if_WebCard", false);
            intent.putExtra("if_cache1_Exists", mainActivity.hasLocalCache);
            intent.putExtra("if_UserCard", true);
            mainActivity.startActivity(intent);
        } else {
            Toast.makeText(mainActivity, "正在查询", Toast.LENGTH_SHORT).show();
            BmobQuery<User_Card> query = new BmobQuery<>(null);
            query.addWhereEqualTo("UserName", text);
            query.findObjects(new CardQueryListener(mainActivity, text));
        }
    }//加载抽屉的卡包界面
    /**
     * Returns true as soon as any network reports CONNECTED; no connectivity service, a null array
     * or no connected network all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo!= null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * The empty one-element array is filled in by PhoneIdCheckListener when the query returns.
     */
    public final void checkUserExists(String userName) {
        // This one-element array is handed to PhoneIdCheckListener as a holder for the object id.
        String[] ObjectId = new String[1];
        Log.d(TAG, "checkID: " + "123");
        BmobQuery query = new BmobQuery<>(null);
        // This table is matched on "userName", while checkVip matches "UserName"; each query uses
        // its own column name.
        query.addWhereEqualTo("userName", userName);
        query.findObjects(new PhoneIdCheckListener(this, ObjectId));
    }
    /**
     * A new formatter on each call, in the device's default time zone, so the date rolls over at
     * local midnight.
     */
    public final String getTodayDate() {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
