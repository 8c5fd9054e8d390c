/*
 * Shows the names of the entries in the external storage folder as a list, with a menu offering
 * Refresh and Tools. onCreate reads the stored refresh method once and fills the list. onRestart
 * fills it again only for a non-zero method, while Refresh always does. Opening Tools finishes
 * this instance, so a changed method takes effect only in the fresh explorer that is started next.
 */
package com.lornerex.explorer.python.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen: lists the names in the phone's storage folder. How the list is refreshed
 * follows the stored "search_method" that Tools writes.
 */
public class ADVExplorer extends Activity {

private ListView listView1;
/**
 * Stays 0 until onCreate and serves as the getInt default, so with no stored value the screen uses
 * manual refresh.
 */
private int searchmethod;


@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    SharedPreferences search_preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Read once: Tools finishes this screen and starts a new one whenever the method may change.
    // 0 or no stored value means manual refresh, any other value automatic, as in Tools.
    searchmethod=search_preferences.getInt("search_method", searchmethod);

    listView1 = findViewById(R.id.listView1);
    readFolder();
}

@Override
protected void onRestart() {
    super.onRestart();
    // Automatic: the list is read again each time this screen comes back to the front.
    if(searchmethod!=0)
    	readFolder();
}

// Shows the names in the storage folder. An empty or unreadable folder gives an empty list.
private void readFolder() {
    // File.list gives bare names in no fixed order. It returns null rather than an empty array
    // when the folder is missing or cannot be read.
    String[] names = Environment.getExternalStorageDirectory().list();
    if(names==null)
    	names = new String[0];
    // A new adapter on each call replaces every earlier row, so repeated refreshes never pile up
    // duplicates.
    listView1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	MenuInflater inflater = getMenuInflater();
	// Refresh (option1) and Tools (option2).
	inflater.inflate(R.menu.main_menu, menu);
	return true;
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {

        boolean nReturn = false;

        switch(item.getItemId())
        {
        case R.id.option1:
                readFolder();
                nReturn=true;
                break;
        case R.id.option2:
                // Leaving Tools always opens a new explorer, so this one is finished.
                startActivity(new Intent(this, Tools.class));
                finish();
                nReturn=true;
                break;
        default:
                // Items other than the two handled here go to the Activity default, and its return
                // value is passed back unchanged.
                nReturn=super.onOptionsItemSelected(item);
                break;
        }

        return nReturn;
}
}
