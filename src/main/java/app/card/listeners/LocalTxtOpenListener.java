/*
 * Opens a local text file chosen by name. The typed name is stored on the reader and checked
 * against a file under the storage path. If found, the name is remembered in preferences and
 * handed to the Review screen.
 */
package app.card.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.text.TextBuilder;

import com.example.love_review.surface.Read_LocalTXT;
import com.example.love_review.surface.Review;

import java.io.File;

public class LocalTxtOpenListener implements View.OnClickListener {
    
    public final Read_LocalTXT reader;
    
    public LocalTxtOpenListener(Read_LocalTXT reader) {
        this.reader = reader;
    }
    
    @Override
    public void onClick(View v) {
        reader.fileName = reader.enterAddress.getText().toString();
        
        // Only an exactly empty name stops here. Text made only of spaces is not trimmed, so it
        // passes on and fails the existence check instead.
        if (reader.fileName.equals("")) {
            Toast.makeText(reader, "您还没有输入文件名", Toast.LENGTH_SHORT).show();
            
        } else {
            StringBuilder basePath = new StringBuilder();
            TextBuilder.appendStoragePath(basePath, "/aaa_local/");
            // For a typed name N, the path joins the storage base and "/aaa_local/" with N and
            // ".txt".
            File file = new File(TextBuilder.appendTwo(basePath, reader.fileName, ".txt"));
            
            if (file.exists()) {
                // Saves the name under "last_local" in the private "data" preferences before
                // starting Review. apply writes it in the background.
                SharedPreferences mSharedPreferences = reader.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("last_local", reader.fileName);
                editor.apply();
                
                Intent intent = new Intent(reader, Review.class);
                // Review receives a flag for local-file mode, the file name, and a fixed card
                // name.
                intent.putExtra("if_ReadLoacalTXT", true);
                intent.putExtra("localTXT_Name", reader.fileName);
                intent.putExtra("Card_Name", "本地卡包♥");
                reader.startActivity(intent);
                
            } else {
                Toast.makeText(reader, "文件不存在，请检查本地文件夹", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
