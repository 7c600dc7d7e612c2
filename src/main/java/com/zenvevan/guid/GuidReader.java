/*
 * Loads a guide script from the app assets and parses it into steps. Each line is one step,
 * semicolons separate its commands, and commas separate a command name from its arguments. A
 * single shared reader is used through getInstance.
 */
package com.zenvevan.guid;

import com.uigameone.UIGameActivity;

import java.io.InputStream;
import java.util.ArrayList;

public class GuidReader {
	private static GuidReader instance = null;
	
	/**
	 * 解析配置指令
	 * @return
	 */
	private GuidNode ConvertStrToGuid(String line){
		// For "showDialog,a,b,0,hi" the id is 3 and the parameters are [a, b, 0, hi]. String.split
		// drops trailing empty fields, so "removeActor," gives no parameters.
		String[] cut = line.split(",");
		//获得指令
		int cmd = GuidConst.getCommandId(cut[0]);
		//获得参数
		String[] tmpCut = new String[cut.length-1];
		System.arraycopy(cut, 1, tmpCut, 0, cut.length - 1);
		return new GuidNode(cmd, tmpCut);
	}
	
	public static GuidReader getInstance(){
		if(instance == null){
			instance = new GuidReader();
		}
		return instance;
	}
	
	public InputStream getInputStream(String fileName) {
		InputStream is=null;
		String path;
		// A name containing @ loses its first two characters, so "@/guid/x.txt" becomes
		// "guid/x.txt"; any other name loses only its first character. Both branches open from
		// assets and yield null on failure.
		if(fileName.contains("@")){//assets
			path = fileName.substring(2);
			try {
				is = UIGameActivity.instance.getResources().getAssets().open(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			path = fileName.substring(1);
			try {
				is = UIGameActivity.instance.getResources().getAssets().open(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        return is;
	}

	public ArrayList<ArrayList<GuidNode>> readGuid(String name) {
		ArrayList<ArrayList<GuidNode>> cmdList = new ArrayList<ArrayList<GuidNode>>();
		try{
			InputStream is = getInputStream("@/guid/"+name+".txt");
			int len = is.available();
			byte[] buf = new byte[len];
			is.read(buf);
			is.close();
			// The file is decoded as GBK. A trailing newline adds no step, because split drops
			// trailing empty strings.
			String[] lines = new String(buf,"GBK").split("\n");
			for (int i = 0; i < lines.length; i++) {
				String str = lines[i];
				str = str.replace("\r", "");
				str = str.trim();
				String[] cutBySemicolon = str.split(";");
				ArrayList<GuidNode> currentCmd = new ArrayList<GuidNode>();
				for (int j = 0; j < cutBySemicolon.length; j++) {
					currentCmd.add(ConvertStrToGuid(cutBySemicolon[j]));
				}
				cmdList.add(currentCmd);
			}
		}catch(Exception e){
			// Any exception is printed, and the steps parsed so far are returned.
			e.printStackTrace();
		}
		return cmdList;
	}
}
