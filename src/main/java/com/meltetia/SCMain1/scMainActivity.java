/*
 * Shows a confirmation dialog for a chosen in-game currency package and, once the user confirms,
 * places a purchase order through the purchase SDK. GamePay maps the caller's package number to an
 * amount, stores it in the static shuliang, and calls order with a paycode index. order starts the
 * SDK payment with a new PayResultListener, which later reads shuliang to credit the user.
 * onCreate must run first, because it sets instance and initializes the shared Purchase object
 * that every later call uses.
 */
package com.meltetia.SCMain1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.uigameone.UIGameActivity;

import mm.purchasesdk.Purchase;

public class scMainActivity extends UIGameActivity {

    /**
     * Singleton obtained in onCreate and used by order; it stays null until onCreate runs.
     */
    public static Purchase purchase; 
    /**
     * Set in onCreate; the static methods and listeners use it as the Context and as the host for
     * UI-thread work.
     */
    public static  scMainActivity instance;

    // indexed by the argument of order(); entries 7 and 9 are unused
    public static String paycode[] = {
        "30000892816301",
        "30000892816302",
        "30000892816303",
        "30000892816304",
        "30000892816305",
        "30000892816306",
        "30000892816307"
        ," ",
       "30000892816308"
		," ",
		"30000892816309",  
    };
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Assigned before init because init and every later order call pass instance as the
        // Context.
        instance = this;
        purchase= Purchase.getInstance(); 
        // Init failures are only printed; onCreate still completes, and purchase keeps the object
        // returned by getInstance.
        try{
            purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
               purchase.init(instance, new EmptyPurchaseListener(instance));
               }
               catch(Exception e){
                   e.printStackTrace();
               }
     // The default preferences are the same store that PayResultListener writes the "yi" flag to.
     sp = PreferenceManager.getDefaultSharedPreferences(this);
     editor = sp.edit();
    }
 

   
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	public static SharedPreferences sp;
	public static SharedPreferences.Editor editor;
	/**
	 * Currency amount for the pending order; it is set just before order() and read when the
	 * billing result arrives, so one order should finish before another dialog is confirmed.
	 */
	public static int shuliang;
	public static boolean bl ;
	/**
	 * Shared by every dialog; each GamePay call replaces it with a new builder.
	 */
	public static AlertDialog.Builder builder ;
	/**
	 * Package numbers 0 to 6, 8 and 10 each open a dialog; any other value does nothing. The
	 * package number is not always the paycode index: for example, 2 orders index 1 with shuliang
	 * 5, and 1 orders index 3 with shuliang 23.
	 */
	public static void GamePay(int i){
		if(i==0){
			// runOnUiThread lets GamePay be called from a non-UI thread, since dialogs must be
			// built on the UI thread.
			instance.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买一个元宝，花费0.01元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
								// the first package can only be bought once
								bl = PreferenceManager.getDefaultSharedPreferences(instance).getBoolean("yi",false);
								
								// The flag is set only after a successful billing result, so a
								// cancelled or failed payment leaves this package available.
								if (bl == false) {
									shuliang = 1;
									order(0);
								} else {
									// The duration 0 equals Toast.LENGTH_SHORT.
									Toast.makeText(instance, "仅可购买一次", 0)
									.show();
								}
							   
						   }
					   });
					  builder.create().show();
					   
				}
			});
			 
		 
		}
		if(i==2){
			
			 instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买5个元宝，花费1元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   
							   // shuliang must be set before order, because the billing callback
							   // reads it rather than receiving the amount as an argument.
							   shuliang = 5;
							   order(1);
						   }
					   });
					  builder.create().show();
					
				}
			}); 
				
		}
		if(i==4){
			instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买11个元宝，花费2元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   shuliang = 11;
							   order(2);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
		// Package 1 maps to paycode index 3, not 1.
		if(i==1){
			instance.runOnUiThread(new Runnable(){
				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买23个元宝，花费4元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   shuliang = 23;
							   order(3);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
		if(i==3){

			instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买35个元宝，花费6元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   
							   shuliang = 35;
							   order(4);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
		if(i==5){

			instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买50个元宝，花费8元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   
							   shuliang = 50;
							   order(5);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
		if(i==6){
			instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买65个元宝，花费10元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   shuliang = 65;
							   order(6);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
		// Package 8 orders paycode index 8, skipping the blank entry at 7.
		if(i==8){
			instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买80个元宝，花费15元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   
							   shuliang = 80;
							   order(8);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
		// Package 10 orders the last paycode, index 10, past the blank entry at 9.
		if(i==10){
			instance.runOnUiThread(new Runnable(){

				public void run() {
					builder= new AlertDialog.Builder(instance);
					   builder.setTitle("购买提醒");
					   builder.setMessage("是否购买145个元宝，花费20元");
					   builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int i) {
							   
						   }
					   });
					   builder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {
							   
							   shuliang = 145;
							   order(10);
						   }
					   });
					  builder.create().show();
				}
			});
			 
		}
	}
	
	/**
	 * Starts a payment for paycode[paramInt] with a listener bound to the same index, which
	 * PayResultListener uses to mark the one-time package.
	 */
	public	static void order(int paramInt){
		Log.d("zhang", "i========"+paramInt);
		try {
			// Any exception thrown here, including ArrayIndexOutOfBoundsException for an index
			// above 10, is caught and printed; no order is placed, and shuliang keeps its new
			// value.
			purchase.order(instance, paycode[paramInt], 1, "0", true, new PayResultListener(paramInt));			
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
