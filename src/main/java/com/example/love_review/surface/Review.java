/*
 * Shows a stack of swipeable cards for one card pack. The cards mix ones the user saved earlier
 * with ones from a local text file or from a Bmob query. onCreate reads the pack's saved list from
 * a serialized file and wires the adapter, swipe helper and button listeners. It then either loads
 * the text file and calls populateCards directly, or starts a query whose listener receives this
 * activity. populateCards mixes saved and fetched cards into the one cards list that the adapter
 * and swipe callback both hold. onPostResume picks up new cards from the temp_newCard preference,
 * and onDestroy writes savedCards back to the same file.
 */
package com.example.love_review.surface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.card.listeners.QuizToggleListener;
import app.card.listeners.ReviewOptionsClickListener;
import app.card.listeners.ReviewEditClickListener;
import app.card.listeners.ReviewDetailClickListener;
import app.card.listeners.ReviewFavoriteListener;
import app.card.listeners.ReviewWebCardQuery;
import app.card.listeners.ReviewUserCardQuery;
import app.card.listeners.SwipeCallback;

import app.text.TextBuilder;
import model.StringPair;

import cn.bmob.v3.BmobQuery;

import com.example.love_review.R;
import com.example.love_review.adapter_layoutmanager.slideCardLayoutManager;
import com.example.love_review.utils.CardItemTouchHelperCallback;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Review extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Lines read from the local text file; in that mode this is the pool that populateCards draws
     * its non-saved cards from.
     */
    public ArrayList<String> localCards = new ArrayList<>();
    /**
     * The adapter and the swipe callback both hold this same list by reference, so adding here and
     * calling notifyDataSetChanged is what puts cards on screen. Each pair holds the card text
     * first and a label second.
     */
    public ArrayList<StringPair> cards = new ArrayList<StringPair>();
    public CardAdapter cardAdapter = new CardAdapter(cards);

    public Boolean ifUserCard;
    public Boolean ifReadLocalTxt;//判断是不是需要读取本地卡包

    public FloatingActionButton fabPrimary;
    public FloatingActionButton fabSecondary;
    public FloatingActionButton fabTertiary;
    public FloatingActionButton fabQuaternary;

    public String cardName;//打开的卡片名称
    /**
     * Static, so it outlives this instance; onCreate reassigns it from every launching intent, and
     * the adapter reads it to choose the pack label.
     */
    public static String localTxtName;//打开的本地文件名称
    /**
     * Cards kept for this pack: loaded in onCreate, extended in onPostResume and written to disk
     * in onDestroy.
     */
    public ArrayList<String> savedCards = new ArrayList<>();
    public TextView cardTextView;
    public TextView hiddenLabel;
    public TextView hintView;

    /**
     * Becomes non-zero after the first populateCards call, so the hint toasts appear only once per
     * activity instance.
     */
    public int toastCount = 0;

    public FloatingActionMenu fab;

    public String pastCard;
    public final int[] holder = {0};

    /**
     * These static accessors expose the card lists, the adapter and populateCards to code that
     * holds a Review reference.
     */
    public static ArrayList<StringPair> getCards(Review review) {
        return review.cards;
    }

    public static ArrayList<String> getLocalCards(Review review) {
        return review.localCards;
    }

    public static void populateCardsFor(Review review, ArrayList<String> localCards) {
        review.populateCards(localCards);
    }

    public static CardAdapter getCardAdapter(Review review) {
        return review.cardAdapter;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_3d);

        // Clears any card left from an earlier session before onPostResume first runs, so only a
        // card written while this screen is open gets added to savedCards.
        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        editor.putString("temp_newCard","");
        editor.apply();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        hiddenLabel = findViewById(R.id.HiddenLabel_test);
        hiddenLabel.setVisibility(View.GONE);
        hintView = findViewById(R.id.card_hint);
        // Single-element arrays, so SwipeCallback can update the count and flag it was handed.
        int[] reviewCount = {0};
        boolean[] swiped = {false};

        fab = findViewById(R.id.fab);
        fabPrimary = findViewById(R.id.primary_fab);
        fabSecondary = findViewById(R.id.secondary_fab);
        fabTertiary = findViewById(R.id.tertiary_fab);
        fabQuaternary = findViewById(R.id.quaternary_fab);

        fab.setClosedOnTouchOutside(true);

        RecyclerView view = findViewById(R.id.recyclerView);
        view.setItemAnimator(new DefaultItemAnimator());
        view.setAdapter(cardAdapter);
        // The callback gets the same adapter and the same cards list instance the view shows.
        CardItemTouchHelperCallback<StringPair> callback = new CardItemTouchHelperCallback<>(view.getAdapter(), cards);
        callback.setOnSwipedListener(new SwipeCallback(this, swiped, reviewCount));
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        view.setLayoutManager(new slideCardLayoutManager(view, helper));
        helper.attachToRecyclerView(view);


        Intent intent = getIntent();
        cardName = intent.getStringExtra("Card_Name");
        ifUserCard = intent.getBooleanExtra("if_UserCard", false);
        ifReadLocalTxt = intent.getBooleanExtra("if_ReadLoacalTXT", false);
        localTxtName = intent.getStringExtra("localTXT_Name");
        intent.getBooleanExtra("is_VIP", true);

        //local
        ArrayList<String> readcache = new ArrayList<>();
        // The saved-card file is the storage directory from TextBuilder plus the pack name.
        // baseDir is kept so the joined path can be checked to still resolve inside that
        // directory.
        StringBuilder path = new StringBuilder();
        TextBuilder.appendStoragePath(path, "/Mobile_LR//Li_st/");
        File baseDir = new File(path.toString());
        path.append(cardName);
        String savePath = path.toString();
        File file = new File(savePath);
        // A missing file, or a name whose canonical path leaves the directory, leaves readcache as
        // the empty list.
        if (file.exists() && isInsideDir(baseDir, file)) {
            // The try closes both streams, also when reading throws.
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!name.equals(ArrayList.class.getName()) && !name.equals(String.class.getName())) {
                            throw new InvalidClassException(name, "Unexpected class in card list");
                        }
                        return super.resolveClass(desc);
                    }
                 }) {
                readcache = (ArrayList<String>) ois.readObject();
                Log.d("Review", "read_cache: " + readcache.size());
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        // savedCards is never null from here on, since readcache starts empty and is replaced only
        // by a successful read.
        savedCards = readcache;
        Log.d("Review", TextBuilder.newBuilder("onCreate: ").append(savedCards.size()).toString());

        hintView.setOnClickListener(new QuizToggleListener(this));

        fabSecondary.setOnClickListener(new ReviewOptionsClickListener(this));
        fabPrimary.setOnClickListener(new ReviewEditClickListener(this));
        fabTertiary.setOnClickListener(new ReviewDetailClickListener(this));
        fabQuaternary.setOnClickListener(new ReviewFavoriteListener(this));


        // Local mode: every line of the named .txt file becomes one candidate card. If reading
        // fails partway, the lines read so far are kept and populateCards still runs.
        if (ifReadLocalTxt) {
            ArrayList<String> readLocalCardSet = new ArrayList<>();
            BufferedReader reader = null;
            try {
                String txtPath = Environment.getExternalStorageDirectory().getPath() + "/aaa_local/" + localTxtName + ".txt";
                File txtFile = new File(txtPath);
                FileInputStream fis = new FileInputStream(txtFile);

                InputStreamReader inputStreamReader = new InputStreamReader(fis);

                reader = new BufferedReader(inputStreamReader);
                String line = "";

                while ((line = reader.readLine()) != null) {
                    readLocalCardSet.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the outermost reader also closes the wrapped InputStreamReader and file
                // stream.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            localCards = readLocalCardSet;
            populateCards(localCards);
        } else {
            // Remote mode: user packs and default packs come from different Bmob tables, filtered
            // by pack name and capped at 500 rows.
            if (ifUserCard) {
                BmobQuery query = new BmobQuery<>("User_CardItem");
                query.addWhereEqualTo("Card_Name", cardName);
                query.setLimit(500);
                // A coin flip picks ascending or descending creation time, so for a pack with more
                // than 500 rows the window fetched differs between launches.
                if (new Random().nextInt(2) == 1) {
                    query.order("createdAt");
                } else {
                    query.order("-createdAt");
                }
                // The result arrives asynchronously in the listener, which is given this activity;
                // nothing in this method fills cards.
                query.findObjects(new ReviewUserCardQuery(this));
            } else {
                BmobQuery query = new BmobQuery<>("De_CardItem");
                query.addWhereEqualTo("Card_Name", cardName);
                query.setLimit(500);
                if (new Random().nextInt(2) == 1) {
                    query.order("createdAt");
                } else {
                    query.order("-createdAt");
                }
                query.findObjects(new ReviewWebCardQuery(this));
            }
        }
    }

    /**
     * An inner class, so it reads the activity's localTxtName, preferences and window manager
     * directly.
     */
    public class CardAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<StringPair> cardList = new ArrayList<>();

        public CardAdapter(List<StringPair> cards) {
            // Keeps the caller's list itself rather than a copy, so the list from the field
            // initializer is dropped.
            this.cardList = cards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The context comes from the first parent and is reused for all later holders.
            if (context == null) {
                context = viewGroup.getContext();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.card_item, viewGroup, false);
            // Overwritten for every new holder, so cardTextView refers to the most recently
            // created card view.
            cardTextView = view.findViewById(R.id.card_text);
            SharedPreferences sharedPreferences = Review.this.getSharedPreferences("data", MODE_PRIVATE);
            // review_textsize must hold an integer string and defaults to 15; parseInt throws
            // NumberFormatException on anything else.
            int words = Integer.parseInt(sharedPreferences.getString("review_textsize", "15"));
            cardTextView.setTextSize(words);
            WindowManager wm = Review.this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Cards take 80% of the screen width and 45% of its height, using integer division: on
            // 1080 by 1920 that gives 864 by 864.
            lp.width = width * 8 / 10;
            lp.height = height * 9 / 20;

            view.setLayoutParams(lp);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;

            StringPair pair = cardList.get(i);

            cardViewHolder.cardText.setText(pair.first);

            // While a local file is open, every card shows the fixed local label. Otherwise it
            // shows the pair's second value, which populateCards sets to the pack name. An empty
            // local name sets no label, so a recycled view keeps its old text.
            if (localTxtName != null) {
                if (!localTxtName.equals("")) {
                    cardViewHolder.packLabel.setText("本地卡包♥");
                }
            }
            else {
                cardViewHolder.packLabel.setText(pair.second);
            }
        }

        @Override
        public int getItemCount() {
            return cardList.size();
        }

        /**
         * Caches the two text views so binding does not search the layout each time.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder {

            public TextView cardText;
            public TextView packLabel;

            public CardViewHolder(View view) {
                super(view);
                cardText = view.findViewById(R.id.card_text);
                packLabel = view.findViewById(R.id.pack_label);
            }
        }
    }


    /**
     * Compares canonical paths, which resolve dot segments and links. A separator is appended to
     * the base so that a sibling such as Li_stX does not count as inside. Any IOException counts
     * as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes savedCards back only when the pack name resolves inside the list directory; the
     * last-study preferences below are written either way.
     */
    @Override
    public void onDestroy() {
        StringBuilder path = new StringBuilder();
        TextBuilder.appendStoragePath(path, "/Mobile_LR//Li_st/");
        File baseDir = new File(path.toString());
        path.append(cardName);
        String savePath = path.toString();
        File file = new File(savePath);
        if (isInsideDir(baseDir, file)) {
            if(file.exists()){
                // The old file is deleted and recreated before writing. If an IOException follows,
                // it is only logged, and the old file may already be gone.
                file.delete();
            }

            try {
                file.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(file);
                     ObjectOutputStream oos = new ObjectOutputStream(fos)) { // closed also when writing throws
                    oos.writeObject(savedCards);
                }
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        // Records which pack was open and whether it came from the user table.
        editor.putString("last_study",cardName);
        editor.putBoolean("last_study_if_UserCard",ifUserCard);
        editor.apply();
        super.onDestroy();
    }

    //获取返回键键值
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; super still runs, and onDestroy with its save follows
        // through the normal lifecycle.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPostResume() {
        // Runs on every return to this screen. temp_newCard is the slot that onCreate clears and
        // this method drains.
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        String newCard = sharedPreferences.getString("temp_newCard", "");
        if (!(newCard.equals(""))) {
            savedCards.add(newCard);
            // Cleared at once so the same card is not added again on the next resume.
            sharedPreferences.edit().putString("temp_newCard", "").apply(); // applied once only
            Toast.makeText(Review.this, "保存成功", Toast.LENGTH_SHORT).show();
            // Removes every copy of pastCard after the add, so a new card equal to pastCard is
            // removed as well.
            Iterator<String> iterator = savedCards.iterator();
            while (iterator.hasNext()){
                if (iterator.next().equals(pastCard)){
                    iterator.remove();
                }
            }
        }
        super.onPostResume();
    }

    /**
     * Appends up to seven cards to cards rather than replacing them. With three or fewer saved
     * cards, all are used and the rest come from the pool: 2 saved gives 2 plus 5 random pool
     * cards. With more, 3 random saved cards and 4 random pool cards are picked. A list smaller
     * than its share yields fewer cards.
     */
    public final void populateCards(ArrayList<String> localCards) {
        ArrayList<Integer> usedInteger1 = new ArrayList<>();
        ArrayList<Integer> usedInteger2 = new ArrayList<>();

        if (savedCards.size() <= 3) {
            for (int i = 0; i < savedCards.size(); i++)
                cards.add(new StringPair(savedCards.get(i), cardName));
            int count = 7 - savedCards.size();
            usedInteger1 = pickRandomIndices(count, localCards);
            for (int i = 0; i < usedInteger1.size(); i++) {
                cards.add(new StringPair(localCards.get(usedInteger1.get(i)), cardName));
            }
            cardAdapter.notifyDataSetChanged();
            // Shows a swipe hint once, plus an extra message for three named packs.
            if(toastCount == 0){
                Toast.makeText(Review.this,"滑动时请尽可能滑动卡片下方\ud83d\ude00", Toast.LENGTH_SHORT).show();
                if(cardName.equals("毒鸡汤")){
                    Toast.makeText(Review.this,"仅供娱乐，请务必心存希望\ud83d\udcaa", Toast.LENGTH_LONG).show();
                }
                else if(cardName.equals("莫名伤感")){
                    Toast.makeText(Review.this,"天很快就亮了，加油♥", Toast.LENGTH_LONG).show();
                }
                else if(cardName.equals("情书素材")){
                    Toast.makeText(Review.this,"999999♥", Toast.LENGTH_LONG).show();
                }
                toastCount++;
            }
        } else {
            usedInteger1 = pickRandomIndices(3, savedCards);
            for (int i = 0; i < usedInteger1.size(); i++) {
                cards.add(new StringPair(savedCards.get(usedInteger1.get(i)), cardName));
            }
            usedInteger2 = pickRandomIndices(4, localCards);
            for (int i = 0; i < usedInteger2.size(); i++) {
                cards.add(new StringPair(localCards.get(usedInteger2.get(i)), cardName));
            }

            cardAdapter.notifyDataSetChanged();
            if(toastCount == 0){
                Toast.makeText(Review.this,"滑动时请尽可能滑动卡片下方\ud83d\ude00", Toast.LENGTH_SHORT).show();
                if(cardName.equals("毒鸡汤")){
                    Toast.makeText(Review.this,"仅供娱乐，请务必心存希望\ud83d\udcaa", Toast.LENGTH_LONG).show();
                }
                else if(cardName.equals("莫名伤感")){
                    Toast.makeText(Review.this,"天很快就亮了，加油♥", Toast.LENGTH_LONG).show();
                }
                else if(cardName.equals("情书素材")){
                    Toast.makeText(Review.this,"999999♥", Toast.LENGTH_LONG).show();
                }
                toastCount++;
            }
        }
    }

    /**
     * Returns up to count distinct random indices, in the order drawn. A draw is kept only if it
     * matches no earlier index; the inner loop adds it on reaching the last entry without a match.
     * The loop stops at count entries or once every index is taken. For example, with 2 cards and
     * count 4 it returns both indices, such as [1, 0]. An empty list returns an empty result.
     */
    public final ArrayList<Integer> pickRandomIndices(int count, ArrayList<String> localCards) {
        ArrayList<Integer> result = new ArrayList<>();
        int bound = localCards.size();
        if (bound == 0) return result; // no cards to pick from
        int randKey;
        do {
            randKey = new Random().nextInt(bound);
            if (result.size() == 0) {
                result.add(randKey);
                Log.d(Review.class.getSimpleName(), "setRecoursefgdfg: " + randKey);
            } else {
                for (int j = 0; j < result.size(); j++) {
                    if (randKey == result.get(j)) {
                        break;
                    }
                    // Adding grows result, so the next pass compares against the entry just added
                    // and breaks at once.
                    if (j == result.size() - 1 && result.size() < count) {
                        result.add(randKey);
                        Log.d(Review.class.getSimpleName(), "setRecoursefgdfg: " + randKey);
                    }
                }
            }
            // every index is taken: fewer cards than requested
            if (result.size() == localCards.size()) break;
        } while (result.size() != count);
        return result;
    }

}
