/*
 * Lists card package names in a one-column RecyclerView, loaded either from a text file cached for
 * today or from a Bmob query of User_Card records. Intent extras choose the source:
 * if_cache1_Exists picks the file, and if_WebCard picks the Web or User folder, or the owner name
 * "De" or the signed-in user for the query. Names are stored as StringHolder entries in cards,
 * which CardAdapter reads in place; the query listener and click listeners reach the list, adapter
 * and flags through the static methods. The floating button is visible only when if_fab_isVisible
 * is true.
 */
package com.example.love_review.surface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.card.listeners.CardItemClickListener;
import app.card.listeners.CategoryAddCardListener;
import app.card.listeners.CategoryUserCardQuery;
import app.log.ActivityStack;
import model.StringHolder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.example.love_review.R;
import com.example.love_review.table.User_Card;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Card_Category extends AppCompatActivity {
    public RecyclerView recyclerView;
    public CardAdapter adapter;
    public FloatingActionButton fab;
    public boolean showFab;
    public String userName;
    /**
     * Backing list shared with the adapter. Listeners read it through getCards.
     */
    public ArrayList<StringHolder> cards;
    /**
     * Defaults to true when the extra is absent, so the Web file and the "De" owner are the
     * default source.
     */
    public boolean isWebCard;
    /**
     * Defaults to false, so without the extra the list always comes from the backend query.
     */
    public boolean hasLocalCache;
    /**
     * Non-null means the screen was opened to pick a package for this content; here it only
     * triggers a toast.
     */
    public String content;
    public boolean isVip;

    public static boolean isWebCard(Card_Category category) {
        return category.isWebCard;
    }

    public static String getToday(Card_Category category) {
        return category.getToday();
    }

    /**
     * Raw ArrayList type, so callers must cast each element to StringHolder.
     */
    public static ArrayList getCards(Card_Category category) {
        return category.cards;
    }

    public static CardAdapter getAdapter(Card_Category category) {
        return category.adapter;
    }

    public static void bindAdapter(Card_Category category) {
        category.bindAdapter();
    }

    public static boolean isVip(Card_Category category) {
        return category.isVip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_category_add);
        ActivityStack.activities.add(this);
        //遍历卡包初始化
        recyclerView = findViewById(R.id.recycle_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        Toolbar toolbar = findViewById(R.id.card_category_toolbar);
        toolbar.setTitle("卡包目录");
        setSupportActionBar(toolbar);
        cards = new ArrayList<>();

        fab = findViewById(R.id.fab);
        if(BmobUser.isLogin()) {
            BmobUser user = BmobUser.getCurrentUser(BmobUser.class);
            userName = user.getUsername();
        }
// 从Intent中获取参数
        Intent intent = getIntent();
        if (intent != null) {
            showFab = intent.getBooleanExtra("if_fab_isVisible", false);
            isWebCard = intent.getBooleanExtra("if_WebCard",true);
            isVip = intent.getBooleanExtra("is_VIP",true);//预设是VIP用户
            hasLocalCache = intent.getBooleanExtra("if_cache1_Exists",false);//预设缓存一不存在
            content = intent.getStringExtra("content");
            if (content != null){
                Toast.makeText(Card_Category.this,"请选择收藏到哪个卡包",Toast.LENGTH_LONG).show();
            }
        }
        // Cache branch: each line of today's file becomes one entry, in file order.
        if(hasLocalCache){
            if(isWebCard){
                // The doubled slashes act as single separators, so for a date string D this reads
                // <external storage>/Mobile_LR/Category/Web/D/D.txt.
                String path = Environment.getExternalStorageDirectory().getPath() + "/Mobile_LR/" + "/Category/" + "/Web//" + getToday() + "/" + getToday() + ".txt";
                ArrayList<String> stringList = readLines(path);
                for(int i=0;i<stringList.size();i++){
                    cards.add(new StringHolder(stringList.get(i)));
                    // The adapter is built and bound once, when the list size reaches the line
                    // count; with 3 lines that is at i = 2. With no lines the loop never runs and
                    // nothing is bound.
                    if(cards.size()==stringList.size()){
                        adapter = new CardAdapter(cards);
                        adapter.notifyDataSetChanged();
                        bindAdapter();
                    }
                }
            }else{
                String path = Environment.getExternalStorageDirectory().getPath() + "/Mobile_LR/" + "/Category/" + "/User//" + getToday() + "/" + getToday() + ".txt";
                ArrayList<String> stringList = readLines(path);
                for(int i=0;i<stringList.size();i++){
                    cards.add(new StringHolder(stringList.get(i)));
                    if(cards.size()==stringList.size()){
                        adapter = new CardAdapter(cards);
                        adapter.notifyDataSetChanged();
                        bindAdapter();
                    }
                }
            }
        }else{
            if(isWebCard){
                queryCardsByUser("De");
            }else{
                // userName is still null here if no user was logged in during onCreate.
                queryCardsByUser(userName);
            }
        }

        if (showFab) {
            // 显示 FloatingActionButton
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden.
        fab.setOnClickListener(new CategoryAddCardListener(this));

}

    @Override
    public void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    public static void appendLine(Card_Category category, String line, String path) {
        category.appendLine(line, path);
    }

    /**
     * Returns at most 500 records, sorted by createdAt; the listener gets them with the owner name
     * it was asked for.
     */
    public final void queryCardsByUser(String userName) {
        // 创建查询对象
        BmobQuery<User_Card> query = new BmobQuery<>("User_Card");
        query.addWhereEqualTo("UserName", userName);
        query.setLimit(500);
        // 执行查询
        query.order("createdAt");
        query.findObjects(new CategoryUserCardQuery(this, userName));
    }

    /**
     * Stores the adapter without attaching it to the RecyclerView; bindAdapter must follow for it
     * to show. Returns the same adapter.
     */
    public static CardAdapter setAdapter(Card_Category category, CardAdapter adapter){
        category.adapter = adapter;
        return adapter;
    }

    /**
     * Decodes with the platform default charset. Any IOException, a missing file included, is
     * printed and the lines read so far are returned, possibly none; the reader is closed in every
     * case once opened.
     */
    public final ArrayList<String> readLines(String path){
        ArrayList<String> lines = new ArrayList<String>();
        BufferedReader br = null;
        try{
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(br != null){
                try {
                    br.close();
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }
    public final void bindAdapter(){
        recyclerView.setAdapter(adapter);
    }
    public final String getToday(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }
    public final void appendLine(String line,String Path){
        File file = new File(Path);
        // 创建 FileWriter 对象，true是追加内容; the try closes it, also when a write fails
        try (FileWriter fileWriter = new FileWriter(file,true)) {
            fileWriter.write(line);
            fileWriter.write("\r\n");
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    /**
     * Keeps a reference to the list passed in, not a copy, so entries added to cards show after a
     * notify call. As an inner class, each instance holds its activity.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
        public List<StringHolder> items;
        public Context context;
        public CardAdapter(ArrayList<StringHolder> itemList) {
            items = itemList;
        }
        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context is taken from the first parent and reused for every later holder.
            if (context == null) {
                context = parent.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.card_category_item, parent, false);
            CardViewHolder holder = new CardViewHolder(view);

            // Set once per holder rather than per bind, so it receives the adapter and holder
            // instead of a fixed position, because RecyclerView reuses holders for other rows.
            holder.cardView.setOnClickListener(new CardItemClickListener(this, holder));

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            StringHolder card = items.get(position);
            Log.d("CardAdapter", "onBindViewHolder: " + position);
            holder.titleView.setText(card.value);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public TextView titleView;

            public CardViewHolder(View view) {
                super(view);
                // The cast requires the root of card_category_item to be a CardView, otherwise it
                // throws ClassCastException.
                cardView = (CardView) view;
                titleView = view.findViewById(R.id.title);
            }
        }
    }
}
