package javax.microedition.connet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SMS_Messager {
	private static SMS_Messager instance = null;
	
	/**
	 * Written by sendReceiver, polled by sendMessage.
	 */
	public byte sendState = 0;
	
	public static final byte SEND_WAIT=0;
	public static final byte SEND_SUCCESSED=1;
	public static final byte SEND_FAILED=2;
	
	public static SMS_Messager getInstance(){
		if(instance==null){
			instance=new SMS_Messager();
		}
		
		return instance;
	}
	
	public boolean sendMessage(String number, String content) {
		try{
            // Busy-wait until the receiver reports a result
            while(sendState==0){

            }
            
            // Reached only after the receiver leaves SEND_WAIT; sendMessage never resets the
            // state.
            if(sendState==SEND_SUCCESSED){
            	return true;
            }else{
            	return false;
            }
		}catch(java.lang.Exception e){
			return false;
		}
	}
	
	private class sendReceiver extends  BroadcastReceiver{
		@Override
	    public void onReceive(Context context, android.content.Intent intent) 
	    {
	            // -1 equals Activity.RESULT_OK; every other result code marks the send as failed.
	            if(getResultCode()==-1){
	               sendState=SEND_SUCCESSED;
	            }else{
	            	sendState=SEND_FAILED;
	            }
	        }  
	}
}
