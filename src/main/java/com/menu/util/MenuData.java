/*
 * Loads menu layouts from binary resources and turns them into component trees that share one
 * image cache. The singleton reads a comma-separated image list once. getImage maps each integer
 * index found in the data to a path, then loads and caches the image on first use. readFormbyID
 * seeks to one menu through the offset table at the head of the file, while readList reads every
 * menu in order. Both decode records through readFormfromFile, which builds flat components and
 * hands them to generateForm to link children to their parents. clearRes empties the cache.
 */
package com.menu.util;

import android.widget.Toast;

import com.menu.cons.FormConst;
import com.menu.model.KAnimationBox;
import com.menu.model.KButton;
import com.menu.model.KComponent;
import com.menu.model.KContainer;
import com.menu.model.KDialog;
import com.menu.model.KForm;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.menu.model.KPanel;
import com.menu.model.KProgressBar;
import com.uigameone.UIGameActivity;

import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class MenuData {
	private static MenuData instance;
	/**
	 * Image cache keyed by full resource path; getImage fills it and clearRes empties it.
	 */
	public Hashtable<String, Image> imgTable = new Hashtable<String, Image>();
	/**
	 * Image file names indexed by the integers stored in the menu data; set once in the
	 * constructor.
	 */
	private String[] imgPaths;

	/**
	 * Links the flat component list into a tree and returns the last form or dialog found, or null
	 * if there is none. In the first pass, each component is added to every KContainer whose id
	 * equals its parent_id. It is also stamped with the root type and id of the most recent form
	 * or dialog seen so far, so a root must come before its children in the list or they get the
	 * earlier root's values. The root id recorded is the root's own parent_id, which MenuFactory
	 * later uses to pick the controller.
	 */
	private KContainer generateForm(ArrayList<KComponent> tableConent) {
		KContainer forms = null;
		int rooID = 0;
		int root_type = 0;
		for (int i = 0; i < tableConent.size(); i++) {
			KComponent con = tableConent.get(i);
			if (con instanceof KForm) {
				forms = (KForm) con;
				rooID = forms.parent_id;
				root_type = FormConst.TYPE_FORM;
			} else if (con instanceof KDialog) {
				forms = (KDialog) con;
				rooID = forms.parent_id;
				root_type = FormConst.TYPE_DIALOG;
			}
			for (int j = 0; j < tableConent.size(); j++) {
				KComponent _con = tableConent.get(j);
				if ((_con.id == con.parent_id)
						&& (_con instanceof KContainer)) {
					con.rootType = root_type;
					con.rootId = rooID;
					KContainer container = (KContainer) _con;
					container.add(con);
				}
			}
		}
		// Second pass: any component whose parent is a KListBox becomes that list's panel, so such
		// children must be KPanel or the cast fails. They get the root values left over from the
		// last root in the list.
		for (int i = 0; i < tableConent.size(); i++) {
			KComponent con = tableConent.get(i);

			for (int j = 0; j < tableConent.size(); j++) {
				KComponent _con = tableConent.get(j);
				if ((_con.id == con.parent_id) && (_con instanceof KListBox)) {
					con.rootType = root_type;
					con.rootId = rooID;
					KListBox listbox = (KListBox) _con;
					listbox.setPanel((KPanel) con);
				}
			}
		}
		return forms;
	}

	public static MenuData getInstance() {
		if (instance == null)
			instance = new MenuData();
		return instance;
	}

	/**
	 * Reads at most 1024 characters of the image list in one read call. The unfilled part of the
	 * buffer stays as zero chars, so the piece after the last comma is dropped. For example, a
	 * file holding a.png,b.png, gives imgPaths of a.png and b.png. If loading fails, the error is
	 * printed and imgPaths stays unset.
	 */
	private MenuData() {
		try {
			InputStreamReader rd = new InputStreamReader(
					UIGameActivity.instance
							.getInputStream("@/menu/data/menu.txt"), "UTF-8");
			char[] line = new char[1024];
			rd.read(line);
			rd.close();
			String pathinfo = String.valueOf(line);
			String[] paths = pathinfo.split(",");
			imgPaths = new String[paths.length - 1];
			for (int i = 0; i < paths.length - 1; i++) {
				imgPaths[i] = paths[i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes one menu starting at the stream's current position. The record count is one signed
	 * byte, so counts above 127 read as negative and produce no components. Each record starts
	 * with a type byte, four ints for x, y, width and height, then id and parent id bytes. The
	 * fields after that depend on the type and are read in a fixed order that must match the data
	 * file. Image fields are indexes into imgPaths, resolved through getImage. If reading fails
	 * part way, the components read so far are still linked and returned.
	 */
	private KContainer readFormfromFile(DataInputStream dis) {
		ArrayList<KComponent> mList = new ArrayList<KComponent>();
		
		try {
			int item_size = dis.readByte();
			for (int i = 0; i < item_size; i++) {
				
				byte type = dis.readByte();
				int x = dis.readInt();
				int y = dis.readInt();
				int width = dis.readInt();
				int height = dis.readInt();
				byte form_id = dis.readByte();
				byte parent_id = dis.readByte();

				switch (type) {
				case FormConst.TYPE_FORM:
					KForm form = new KForm();
					form.x = x;
					form.y = y;
					form.width = width;
					form.height = height;
					form.id = form_id;
					form.parent_id = parent_id;
					form.imgCornerUp = getImage(dis.readInt());
					form.imgCorner = getImage(dis.readInt());
					form.imgLineUp = getImage(dis.readInt());
					form.imgLine = getImage(dis.readInt());
					form.color = dis.readInt();
					form.imgBg = getImage(dis.readInt());
					// The title is prefixed by a one-byte length; its bytes are read only to move
					// past them and are not stored on the form.
					byte text_size = dis.readByte();
					byte[] title = new byte[text_size];
					if (text_size > 0) {
						dis.read(title, 0, text_size);
					}
					mList.add(form);
					break;
				case FormConst.TYPE_DIALOG:
					KDialog dialog = new KDialog();
					dialog.x = x;
					dialog.y = y;
					dialog.width = width;
					dialog.height = height;
					dialog.id = form_id;
					dialog.parent_id = parent_id;
					dialog.imgCornerUp = getImage(dis.readInt());
					dialog.imgCorner = getImage(dis.readInt());
					dialog.imgLineUp = getImage(dis.readInt());
					dialog.imgLine = getImage(dis.readInt());
					dialog.color = dis.readInt();
					dialog.imgBg = getImage(dis.readInt());
					text_size = dis.readByte();
					title = new byte[text_size];
					if (text_size > 0) {
						dis.read(title, 0, text_size);
					}
					mList.add(dialog);
					break;
				case FormConst.TYPE_PANEL:
					KPanel panel = new KPanel();
					panel.x = x;
					panel.y = y;
					panel.width = width;
					panel.height = height;
					panel.id = form_id;
					panel.parent_id = parent_id;
					panel.imgCornerUp = getImage(dis.readInt());
					panel.imgCorner = getImage(dis.readInt());
					panel.imgLineUp = getImage(dis.readInt());
					panel.imgLine = getImage(dis.readInt());
					panel.color = dis.readInt();
					panel.imgSelect = getImage(dis.readInt());
					panel.imgBg = getImage(dis.readInt());
					mList.add(panel);
					break;
				case FormConst.TYPE_LIST:
					KListBox listBox = new KListBox();
					listBox.x = x;
					listBox.y = y;
					listBox.width = width;
					listBox.height = height;
					listBox.id = form_id;
					listBox.parent_id = parent_id;
					listBox.colMax = dis.readByte();
					listBox.colNums = dis.readByte();
					listBox.rowNums = dis.readByte();
					listBox.px = dis.readInt();
					listBox.py = dis.readInt();
					listBox.actionNums = dis.readInt();
					mList.add(listBox);
					break;
				case FormConst.TYPE_LABEL:
					KLabel lab = new KLabel();
					lab.x = x;
					lab.y = y;
					lab.width = width;
					lab.height = height;
					lab.id = form_id;
					lab.parent_id = parent_id;
					text_size = dis.readByte();
					title = new byte[text_size];
					if (text_size > 0) {
						dis.read(title, 0, text_size);
					}
					// The text bytes are decoded with the platform default charset.
					lab.text = new String(title);
					lab.color = dis.readInt();
					lab.fontSize = dis.readByte();
					lab.align = dis.readByte();
					lab.imgBg = getImage(dis.readInt());
					lab.imgCornerUp = getImage(dis.readInt());
					lab.imgCorner = getImage(dis.readInt());
					lab.imgLineUp = getImage(dis.readInt());
					lab.imgLine = getImage(dis.readInt());
					lab.bgColor = dis.readInt();
					mList.add(lab);
					break;
				case FormConst.TYPE_BUTTON:
					KButton button = new KButton();
					button.x = x;
					button.y = y;
					button.width = width;
					button.height = height;
					button.id = form_id;
					button.parent_id = parent_id;
					text_size = dis.readByte();
					title = new byte[text_size];
					if (text_size > 0) {
						dis.read(title, 0, text_size);
					}
					button.text = new String(title);
					button.actionType = dis.readByte();
					button.actionContent = dis.readByte();
					button.actionIndex = dis.readByte();
					button.color = dis.readInt();
					button.fontSize = dis.readByte();
					button.imgBg = getImage(dis.readInt());
					button.imgCorner = getImage(dis.readInt());
					button.imgCenter = getImage(dis.readInt());
					button.imgSelectBg = getImage(dis.readInt());
					button.imgSelectCorner = getImage(dis.readInt());
					button.imgSelectCenter = getImage(dis.readInt());
					mList.add(button);
					break;
				case FormConst.TYPE_ANIMATIONBOX:
					KAnimationBox animationBox = new KAnimationBox();
					animationBox.x = x;
					animationBox.y = y;
					animationBox.width = width;
					animationBox.height = height;
					animationBox.id = form_id;
					animationBox.parent_id = parent_id;
					animationBox.actionType = dis.readByte();
					animationBox.actionContent = dis.readByte();
					animationBox.actionIndex = dis.readByte();
					animationBox.imgBg = getImage(dis.readInt());
					animationBox.imgSelect = getImage(dis.readInt());
					mList.add(animationBox);
					break;
				case FormConst.TYPE_PROGRESSBAR: KProgressBar progressBar = new KProgressBar();
					progressBar.x = x;
					progressBar.y = y;
					progressBar.width = width;
					progressBar.height = height;
					progressBar.id = form_id;
					progressBar.parent_id = parent_id;
					progressBar.imgCorner = getImage(dis.readInt());
					progressBar.imgCenter = getImage(dis.readInt());
					progressBar.coverCorner = getImage(dis.readInt());
					progressBar.coverCenter = getImage(dis.readInt());
					mList.add(progressBar);
					break;
				default:
					// An unknown type adds no component; a toast reports it.
					Toast.makeText(
							UIGameActivity.instance,
							"未知的控件类型", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return generateForm(mList);
	}

	/**
	 * Calls recycle on every cached image and replaces the table, so later getImage calls load the
	 * images again.
	 */
	public void clearRes() {
		if ((imgTable == null) || (imgTable.size() == 0))
			return;
		for (String path : imgTable.keySet()) {
			imgTable.get(path).recycle();
		}
		imgTable = new Hashtable<String, Image>();
	}

	/**
	 * Returns null for an index outside imgPaths, such as -1. Otherwise each path is loaded once
	 * and then reused. If loading throws, a toast names the path, nothing is cached and null is
	 * returned, so the next call with that index tries again.
	 */
	public Image getImage(int index) {
		Image buff = null;
		if ((index < 0) || (index >= imgPaths.length))
			buff = null;
		else {

			String path = "/menu/img/"
					+ imgPaths[index];
			try {
				if (!imgTable.containsKey(path)) {
					imgTable.put(path, Image.createImage(path));
				}
			} catch (Exception e) {
				Toast.makeText(
						UIGameActivity.instance,
						"图片不存在或图片损坏" + path, Toast.LENGTH_SHORT).show();
			}
			buff = imgTable.get(path);
		}
		return buff;
	}

	/**
	 * The file begins with a menu count, then one int offset per menu, measured from the start of
	 * the file. After the count and the first ID + 1 offsets have been read, the stream sits at 4
	 * + 4 * (ID + 1), so skipping nextID minus that lands on the menu. For ID 2 it skips 8, reads
	 * the offset at byte 12, then skips nextID - 16. ID + 1 << 2 parses as (ID + 1) << 2. An ID at
	 * or past the count, or any read error, yields null.
	 */
	public KContainer readFormbyID(String file, int ID) {
		KContainer container = null;
		try {
			DataInputStream dis = new DataInputStream(

					UIGameActivity.instance
							.getInputStream(file));
			int menuNums = dis.readInt();

			if (ID < menuNums) {
				dis.skip(ID << 2);
				int nextID = dis.readInt();
				dis.skip(nextID - 4 - (ID + 1 << 2));
				container = readFormfromFile(dis);
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;
	}

	/**
	 * Skips the whole offset table and reads menus back to back, so menus must be stored in index
	 * order with no gaps. This method opens the file from the app's assets, unlike readFormbyID.
	 * On an error, the menus read so far are returned.
	 */
	public ArrayList<KContainer> readList(String file) {
		ArrayList<KContainer> allMenu = new ArrayList<KContainer>();
		try {
			DataInputStream dis = new DataInputStream(

					UIGameActivity.instance.getResources()
							.getAssets().open(file));
			int menuNums = dis.readInt();
			dis.skip(menuNums << 2);
			for (int i = 0; i < menuNums; i++) {
				allMenu.add(readFormfromFile(dis));
			}
			dis.close();
			return allMenu;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allMenu;
	}
}
