/*
 * Opens one card package named by the CardName extra. When if_WebCard is true and today's Web
 * cache file for that name exists, its lines are listed as StringHolder entries in a one-column
 * RecyclerView. Otherwise the "data" SharedPreferences decide: if today's if_startReview flag for
 * the package is set, the screen starts Review with the name and flags and closes itself, and if
 * not it queries User_Card records by Card_Name and passes them to CardNameQuery. Listeners read
 * and change the list, adapter and startReview through the static methods.
 */
package com.example.love_review.surface;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import app.card.listeners.CardItemClickListener2;
import app.card.listeners.CardListQueryListener;
import app.card.listeners.CardNameQuery;
import app.card.listeners.CloseClickListener;
import app.log.ActivityStack;
import model.StringHolder;

import cn.bmob.v3.BmobQuery;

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

public class Card_Category2 extends AppCompatActivity {
    public String cardName;
    public RecyclerView recyclerView;
    public CardAdapter adapter;
    public FloatingActionButton fab;
    public ArrayList<StringHolder> cards;
    /**
     * Boxed and null until the else branch below reads it, so getStartReview returns null on
     * the cache-file path.
     */
    public Boolean startReview;
    /**
     * Defaults to true without the extra and is passed on to Review.
     */
    public boolean isVip;
    /**
     * Defaults to false here, so without the extra the cache file is never used.
     */
    public boolean isWebCard;
    /**
     * Set in onCreate from a file check done whatever isWebCard is.
     */
    public boolean webCardExists;

    public static Boolean getStartReview(Card_Category2 category) {
        return category.startReview;
    }

    public static String getToday(Card_Category2 category) {
        return category.getToday();
    }

    public static boolean isWebCard(Card_Category2 category) {
        return category.isWebCard;
    }

    public static ArrayList getCards(Card_Category2 category) {
        return category.cards;
    }

    public static boolean isWebCardExists(Card_Category2 category) {
        return category.webCardExists;
    }

    public static CardAdapter getAdapter(Card_Category2 category) {
        return category.adapter;
    }

    /**
     * Binds the adapter field as it stands at call time.
     */
    public static void bindAdapter(Card_Category2 category) {
        category.recyclerView.setAdapter(category.adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_category_add2);
        ActivityStack.activities.add(this);

        fab = findViewById(R.id.fab2);
        cards = new ArrayList<>();
        recyclerView = findViewById(R.id.recycle_view2);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        // Built empty up front so getAdapter has a value before any data arrives.
        adapter = new CardAdapter(cards);

        Toolbar toolbar = findViewById(R.id.card_category_toolbar);
        toolbar.setTitle("卡包目录");
        setSupportActionBar(toolbar);
// 从Intent中获取参数
        Intent intent = getIntent();
        cardName = intent.getStringExtra("CardName");
        isVip = intent.getBooleanExtra("is_VIP",true);
        isWebCard = intent.getBooleanExtra("if_WebCard",false);
        // A null cardName turns into the text "null" in this path, so the check looks for
        // null.txt.
        if (new File(Environment.getExternalStorageDirectory().getPath() + "/Mobile_LR/" + "/Category/" + "/Web//" + getToday() + "/" + cardName + ".txt").exists()) {
            webCardExists = true;
        }else{
            webCardExists = false;
        }
        // Both must hold; a Web package without today's file falls through to the preference
        // check.
        if(isWebCard && webCardExists){
            String path = Environment.getExternalStorageDirectory().getPath() + "/Mobile_LR/" + "/Category/" + "/Web//" + getToday() + "/" + cardName + ".txt";
            // Errors, a missing file included, are printed and leave the lines read so far; the
            // reader is closed whenever it was opened.
            ArrayList<String> stringList = new ArrayList<String>();
            BufferedReader br = null;
            try{
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(fis));
                String line;
                while ((line = br.readLine()) != null) {
                    stringList.add(line);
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
            // The adapter is rebuilt once, on the last line, replacing the empty one made earlier;
            // an empty file leaves the empty adapter unbound.
            for(int i=0;i<stringList.size();i++){
                cards.add(new StringHolder(stringList.get(i)));
                if(cards.size()==stringList.size()){
                    adapter = new CardAdapter(cards);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                }
            }
        }else {
            SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
            // Keys join today's date, the package name and the flag name, e.g. D + P +
            // "if_startReview" for package P on date D, so a flag saved on one day is not read on
            // the next.
            startReview = sharedPreferences.getBoolean(getToday() + cardName + "if_startReview", false);//默认不可以开始复习
            // Defaults to false when unset and is forwarded to Review.
            Boolean ifUserCard = sharedPreferences.getBoolean(getToday() + cardName + "if_UserCard", false);
            // Unboxing cannot meet null here, since startReview was just set from a primitive
            // boolean.
            if (startReview) {  //便可直接开始
                Log.d("Card_Category2", "SharedPreferences     queryName使用本地的缓存数据");
                Intent intent_review = new Intent(Card_Category2.this, Review.class);
                intent_review.putExtra("Card_Name", cardName);//如果此卡包可以直接开始复习
                intent_review.putExtra("is_VIP", isVip);
                intent_review.putExtra("if_UserCard", ifUserCard);
                startActivity(intent_review);
                // Finishing right after starting Review drops this screen from the back stack.
                finish();
            } else {//首先尝试查询此卡包的可复习性
                Toast.makeText(Card_Category2.this, "正在查询", Toast.LENGTH_SHORT).show();
                // Filters on Card_Name only, with no owner condition.
                BmobQuery<User_Card> query_card = new BmobQuery<User_Card>("User_Card");
                query_card.addWhereEqualTo("Card_Name", cardName);
                query_card.findObjects(new CardNameQuery(Card_Category2.this, cardName));
            }
        }
        // Attached on both paths, including after finish() has been requested.
        fab.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    /**
     * Replaces the boxed flag, null included, and returns the value passed in.
     */
    public static Boolean setStartReview(Card_Category2 category, Boolean startReview) {
        category.startReview = startReview;
        return startReview;
    }

    public static void queryCardsByUser(Card_Category2 category, String userName) {
        category.queryCardsByUser(userName);
    }

    public static void appendLine(Card_Category2 category, String line, String path) {
        category.appendLine(line, path);
    }

    /**
     * Returns at most 500 User_Card records of the given owner, sorted by createdAt, to
     * CardListQueryListener; onCreate does not call it, the static wrapper does.
     */
    public final void queryCardsByUser(String userName) {
        // 创建查询对象
        BmobQuery<User_Card> query = new BmobQuery<>("User_Card");
        query.addWhereEqualTo("UserName", userName);
        query.setLimit(500);
        // 执行查询
        query.order("createdAt");
        query.findObjects(new CardListQueryListener(this, userName));
    }
    public final String getToday(){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }
    /**
     * Appends the text plus CRLF, creating the file if absent; any IOException, a missing
     * directory included, is only printed.
     */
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
     * Holds the list passed in rather than a copy, so entries added to cards appear after a notify
     * call.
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
            // Context comes from the first parent and is reused afterwards.
            if (context == null) {
                context = parent.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.card_category_item, parent, false);
            CardViewHolder holder = new CardViewHolder(view);

            // One listener per holder, given the adapter and holder rather than a position, since
            // holders are reused for other rows.
            holder.cardView.setOnClickListener(new CardItemClickListener2(this, holder));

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
                // Requires card_category_item's root to be a CardView, or the cast throws
                // ClassCastException.
                cardView = (CardView) view;
                titleView = view.findViewById(R.id.title);
            }
        }
    }
}
