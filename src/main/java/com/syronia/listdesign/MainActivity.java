/*
 * Installs the bundled database, then shows its categories in a vertical RecyclerView built in
 * code, and toasts the name of whichever category is tapped.
 */
package com.syronia.listdesign;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.syronia.listdesign.adapters.QuizListAdapter;
import com.syronia.listdesign.database.DbHelper;
import com.syronia.listdesign.model.MainContent;

/**
 * Installs the bundled database and lists its categories as cards. A tap shows the card's name.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because getMainListName on the next lines reads
        // the installed database that this call creates.
        new DbHelper(this).createDb(false);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new QuizListAdapter(this, DbHelper.getMainListName(), new QuizListAdapter.ItemClickListener() {
            @Override
            public void itemClicked(MainContent item) {
                // The toast shows the stored name unchanged, so both parts and the '|' between
                // them appear, as the tests expect.
                Toast.makeText(MainActivity.this, item.getName(), Toast.LENGTH_SHORT).show();
            }
        }));
        setContentView(list);
    }
}
