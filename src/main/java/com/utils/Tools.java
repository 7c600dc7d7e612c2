/*
 * Saves and loads the player as one serialized User in the app's files directory, and gives two
 * small int helpers: a membership test and a draw of distinct random values. loadSave and save
 * both go through saveFile, so UIGameActivity.instance must be set, as its onCreate does, before
 * either runs.
 */
package com.utils;

import com.belbenor.model.User;
import com.uigameone.UIGameActivity;
import com.zenvevan.PathConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

public class Tools {
	private static final Random random = new Random();

	/**
	 * The player saved in the app's own files, or a new one when there is none.
	 */
	public static User loadSave() {
		// Any failure (no file yet, a stream that does not deserialize, an object that is not a
		// User) gives a fresh User, so a first start needs no file.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saveFile()))) {
			return (User) in.readObject();
		} catch (Exception e) {
			return new User();
		}
	}

	/**
	 * Overwrites the whole file; a failed write is only printed, and the caller is not told.
	 */
	public static void save(User user) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saveFile()))) {
			out.writeObject(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static File saveFile() {
		return new File(UIGameActivity.instance.getFilesDir(), PathConst.PATH_SAVE);
	}

	/**
	 * Linear scan; an empty array gives false.
	 */
	public static boolean inArray(int value, int[] array) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * count distinct ints below n, in random order.
	 */
	public static int[] randomNotSame(int n, int count) {
		int[] all = new int[n];
		for (int i = 0; i < n; i++) {
			all[i] = i;
		}
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			// Picks from the part not yet taken, all[i..n-1], and moves all[i] into the taken
			// slot, so no value repeats; n=3, count=2, j=2 first gives result[0]=2 and
			// all={0,1,0}, and then only 1 or 0 can follow. count above n makes nextInt get 0 and
			// throw.
			int j = i + random.nextInt(n - i);
			result[i] = all[j];
			all[j] = all[i];
		}
		return result;
	}
}
