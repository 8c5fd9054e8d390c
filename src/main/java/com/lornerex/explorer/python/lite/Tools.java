/*
 * Shows a settings screen that lets the user pick a file-list refresh method, manual or automatic,
 * and shows help text. On creation it reads two ints from the default shared preferences,
 * "search_method" and "help", applies an asset font to most buttons, shows a one-time hint dialog,
 * and highlights whichever method button matches the stored value. The method buttons only change
 * an in-memory field and their backgrounds. That choice is written back to preferences in
 * onBackPressed, which then opens ADVExplorer and finishes this screen. The other buttons only
 * show toast messages, and the options menu opens an HTML-formatted help dialog.
 */
package com.lornerex.explorer.python.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

public class Tools extends Activity {

/**
 * Kept as fields, unlike the other buttons, because each method button's click listener also
 * changes the other one's background.
 */
private Button toolsmanual,toolsautomatic;
/**
 * 0 means manual and any other value means automatic. It starts at 0 and serves as the fallback
 * when the preference is missing, so the first run shows manual as selected.
 */
private int searchmethod;
/**
 * 0 means the hint dialog has not been acknowledged yet. It becomes 1 in preferences only when its
 * OK button is pressed.
 */
private int help=0;

/**
 * Both preference fields hold the same default preferences file and are kept apart only by their
 * keys, "search_method" and "help".
 */
SharedPreferences search_preferences; 
SharedPreferences help_preferences;


@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.tools);  

    search_preferences = PreferenceManager.getDefaultSharedPreferences(this);
    help_preferences = PreferenceManager.getDefaultSharedPreferences(this);
    
    // Passing the field as the default keeps 0 when the key has never been written.
    searchmethod=search_preferences.getInt("search_method", searchmethod);
    help=help_preferences.getInt("help", help);
    
    // Loaded once and shared by the buttons below. The six colour buttons and the two between
    // buttons keep the layout's typeface.
    Typeface font = Typeface.createFromAsset(getAssets(),"Capture_it.ttf");
    Button tools1 = findViewById(R.id.tools1); 
    tools1.setTypeface(font);
    Button tools2 = findViewById(R.id.tools2); 
    tools2.setTypeface(font); 
    Button tools3 = findViewById(R.id.tools3);   
    tools3.setTypeface(font);
    Button tools4 = findViewById(R.id.tools4);  
    tools4.setTypeface(font);   
    Button toolsbutton1 = findViewById(R.id.toolsbutton1);   
    toolsbutton1.setTypeface(font);
    Button toolsbutton2 = findViewById(R.id.toolsbutton2);  
    toolsbutton2.setTypeface(font);
    Button toolsbutton3 = findViewById(R.id.toolsbutton3);   
    toolsbutton3.setTypeface(font);
    Button toolsbutton4 = findViewById(R.id.toolsbutton4);  
    toolsbutton4.setTypeface(font);
    Button toolsbutton5 = findViewById(R.id.toolsbutton5);   
    toolsbutton5.setTypeface(font);
    toolsmanual = findViewById(R.id.toolsmanual); 
    toolsmanual.setTypeface(font);
    toolsautomatic = findViewById(R.id.toolsautomatic);  
    toolsautomatic.setTypeface(font);
    
    Button toolsbuttonblack = findViewById(R.id.toolsbuttonblack);
    Button toolsbuttonwhite = findViewById(R.id.toolsbuttonwhite);
    Button toolsbuttonblue = findViewById(R.id.toolsbuttonblue);
    Button toolsbuttonred = findViewById(R.id.toolsbuttonred);
    Button toolsbuttonpink = findViewById(R.id.toolsbuttonpink);
    Button toolsbuttongreen = findViewById(R.id.toolsbuttongreen);
    Button between1 = findViewById(R.id.between1);
    Button between2 = findViewById(R.id.between2);
    Button toolsbuttonset1 = findViewById(R.id.toolsbuttonset1);
    toolsbuttonset1.setTypeface(font);
    Button toolsbuttonset2 = findViewById(R.id.toolsbuttonset2); 
    toolsbuttonset2.setTypeface(font);

    
    // Forced visible here whatever visibility the layout XML gives them.
    between1.setVisibility(Button.VISIBLE);
    between2.setVisibility(Button.VISIBLE);
    
    // The hint appears each time the activity is created until OK is pressed. Closing it any other
    // way leaves "help" at 0, so it shows again next time.
    if(help==0)
		 {
		    	AlertDialog.Builder hintDialog=new AlertDialog.Builder(this);
		    	hintDialog.setTitle(R.string.pay_attention); 
		    	hintDialog.setIcon(R.drawable.alerticon);
		    	hintDialog.setMessage("For more details press Menu >> Help.");
		    	hintDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog, int whichButton)
		    	   {
		    		   // commit() writes synchronously, so the flag is stored before the dialog
		    		   // closes.
		    		   SharedPreferences.Editor editor = help_preferences.edit();
					   editor.putInt("help", 1);
					   editor.commit();
		    	   }
		    		});
		    	   hintDialog.create();
		    	   hintDialog.show();
		 }
    
    // Sets the starting highlight from the stored value, using the same two drawables the click
    // listeners swap. For example, a stored value of 1 marks the automatic button with toolscheck.
    if(searchmethod==0) {
    	toolsmanual.setBackgroundResource(R.drawable.toolscheck); 
    	toolsautomatic.setBackgroundResource(R.drawable.tools_selector2); 
    } else {
	toolsmanual.setBackgroundResource(R.drawable.tools_selector2); 
    	toolsautomatic.setBackgroundResource(R.drawable.toolscheck); 	
    }
    
 
    // The five tool buttons do no work here. Each one only shows its own toolspro string as a long
    // toast.
    toolsbutton1.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 
    				Toast.makeText(getApplicationContext(), R.string.toolspro_1, Toast.LENGTH_LONG).show();
    				}
    				}
    );
    
    toolsbutton2.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 
    				Toast.makeText(getApplicationContext(), R.string.toolspro_2, Toast.LENGTH_LONG).show();
    				}
    				}
    );
    
    toolsbutton3.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 
    				Toast.makeText(getApplicationContext(), R.string.toolspro_3, Toast.LENGTH_LONG).show();
    				}
    				}
    );
    
    toolsbutton4.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 
    				Toast.makeText(getApplicationContext(), R.string.toolspro_4, Toast.LENGTH_LONG).show();
    				}
    				}
    );
      
    toolsbutton5.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 
    				Toast.makeText(getApplicationContext(), R.string.toolspro_5, Toast.LENGTH_LONG).show();
    				}
    				}
    );
        
   toolsmanual.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 					
    				// Only the field and the highlight change. The choice reaches preferences in
    				// onBackPressed, so leaving the screen another way keeps the old stored value.
    				searchmethod=0; 
    				toolsmanual.setBackgroundResource(R.drawable.toolscheck); 
    			    toolsautomatic.setBackgroundResource(R.drawable.tools_selector2); 		
    				}
    				}
    );
   toolsautomatic.setOnClickListener
    (
    		new Button.OnClickListener() 
    				{
    			public void onClick(View v) 
    				{ 
    				// Mirrors the manual listener: stores 1 and swaps the two backgrounds the
    				// other way.
    				searchmethod=1; 
    				toolsmanual.setBackgroundResource(R.drawable.tools_selector2); 
    			    toolsautomatic.setBackgroundResource(R.drawable.toolscheck); 	
    				}
    				}
    );
   
   // All six colour buttons and the two set buttons below show the same toolsupgrade toast and
   // change nothing.
   toolsbuttonblack.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttonwhite.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttonblue.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttonred.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttonpink.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttongreen.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttonset1.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
   toolsbuttonset2.setOnClickListener
   (
   		new Button.OnClickListener() 
   				{
   			public void onClick(View v) 
   				{ 
   				Toast.makeText(getApplicationContext(), R.string.toolsupgrade, Toast.LENGTH_LONG).show();
   				}
   				}
   );
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Returning true lets the menu inflated from help_menu be displayed.
	super.onCreateOptionsMenu(menu);
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.help_menu, menu);
	return true;
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {
   
        boolean nReturn = false;
      
        switch(item.getItemId())
        {
        // This is the only item handled here. Every other id goes to the superclass, whose result
        // is returned.
        case R.id.option: 
                AlertDialog.Builder helpDialog=new AlertDialog.Builder(this);
	    	    helpDialog.setTitle(R.string.help); 
	    	    helpDialog.setIcon(R.drawable.helpicon);
	    	    // Html.fromHtml turns the markup into styled text: green section titles, blue item
	    	    // names in underlined large type, and a red divider line between the tools list
	    	    // and the refresh-method section.
	    	    helpDialog.setMessage(Html.fromHtml("<b><big><big><u><font color=#12FF00>TOOLS:</u></big></big></b><big><big><u><br><font color=#00AEFF>MISC FILES:</u></big></big><big><br>Displaying other files on your phone.</big><big><big><u><br><font color=#00AEFF>MAINTENANCE:</u></big></big><big><br>Deleting broken files and empty folders.</big><big><big><u><br><font color=#00AEFF>APP MANAGER:</u></big></big><big><br>Launching/Backing up installed apps.</big><big><big><u><br><font color=#00AEFF>RESTORE FILES:</u></big></big><big><br>Restoring files from backup.</big><big><big><u><br><font color=#00AEFF>TASK MANAGER:</u></big></big><big><br>Stopping running apps from memory.</big><br><font color=#FF0000>------------------------------</font><b><big><big><u><br><font color=#12FF00>REFRESH METHOD:</u></big></big></b><big><big><u><br><font color=#00AEFF>MANUAL:</u></big></big><big><br>This method displays files faster, but you have to refresh the list manually after adding new files to your phone.</big><big><big><u><br><font color=#00AEFF>AUTOMATIC:</u></big></big><big><br>This method displays files faster or slower depends on your phone.</big><big><br>In this method the list automatically updated.</big>"));
	    	    // The listener is empty because a positive button dismisses the dialog by itself.
	    	    helpDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    	       public void onClick(DialogInterface dialog, int whichButton)
	    	       {
	    	       }
	    	           });
	    	    helpDialog.create();
	    	    helpDialog.show();
                // true tells the framework the selection was consumed.
                nReturn=true;
                break;
        default:
                nReturn=super.onOptionsItemSelected(item);
                break;
        }
       
        return nReturn;
}



@Override
public void onBackPressed() {
	 // This is the only place search_method is saved, so the choice made with the two method
	 // buttons is stored here when the user backs out.
	 SharedPreferences.Editor editor = search_preferences.edit();
	 editor.putInt("search_method", searchmethod);
	 editor.commit();
	 // Opens ADVExplorer explicitly and then finishes, so this screen leaves the back stack
	 // instead of simply returning to whatever was below it.
	 startActivity(new Intent(this, ADVExplorer.class));
	 finish();
}
}
