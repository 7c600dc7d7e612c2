/*
 * Loads the poem records and the lesson index from two binary resources once, when getInstance
 * first runs, and serves them to the game. The constructor must read the poems first, because
 * index parsing looks up each id in poemStore and copies the hits into poemStoreHas, which
 * generateAuthorStore then groups by author. The index becomes a sorted lesson-to-section-to-poems
 * map and then lessonList, whose list positions are what the User select fields index. An
 * IOException stops loading, is printed, and leaves whatever was read so far.
 */
package com.belbenor.util;

import android.util.Log;

import com.belbenor.model.Author;
import com.belbenor.model.Lesson;
import com.belbenor.model.Poem;
import com.belbenor.model.Section;
import com.belbenor.model.User;
import com.uigameone.UIGameActivity;
import com.zenvevan.PathConst;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class PoemStore {

	/**
	 * Every parsed poem, keyed by its id.
	 */
	private HashMap<Integer, Poem> poemStore = new HashMap<Integer, Poem>();
	/**
	 * Only the poems named in the index, and this is the set that gets grouped into authors.
	 */
	private HashMap<Integer, Poem> poemStoreHas = new HashMap<Integer, Poem>();

	private ArrayList<Lesson> lessonList = new ArrayList<Lesson>();

	private ArrayList<Author> authorStore = new ArrayList<Author>();

	private static PoemStore instance;

	private Random random = new Random();

	// Empty constructor, parse related files automatically
	private PoemStore() {
		try {
			readPoemStore();
			readPoemIndexs();
			authorStore = generateAuthorStore();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return <lesson, <section, poems>>
	 * */
	private TreeMap<Integer, TreeMap<Integer, ArrayList<Poem>>> generateIndexMap()
			throws IOException {
		InputStream is = UIGameActivity.instance
				.getInputStream(PathConst.PATH_POEM_INDEX);
		// TreeMap<<lesson,section>,poems>
		TreeMap<Integer, TreeMap<Integer, ArrayList<Poem>>> styleMap = new TreeMap<Integer, TreeMap<Integer, ArrayList<Poem>>>();
		TreeMap<Integer, ArrayList<Poem>> sectionMap = new TreeMap<Integer, ArrayList<Poem>>();

		DataInputStream dis = new DataInputStream(is);
		// The leading int is discarded, and the loop reads exactly 15 records instead.
		dis.readInt();
		for (int i = 0; i < 15; i++) {
			// The per-record length int is only logged.
			int strLen = dis.readInt();
			Log.d("vivi", "strLen------------------------->" + strLen);
			int lesson = Integer.parseInt(dis.readUTF());
			Log.d("vivi", "lesson------------------------->" + lesson);
			int section = Integer.parseInt(dis.readUTF());
			Log.d("vivi", "section------------------------->" + section);

			String idStr = dis.readUTF();
			// Full-width commas become ASCII commas so either separator splits, e.g. "3，7,9" gives
			// ids 3, 7 and 9.
			idStr = idStr.replace("，", ",");
			Log.d("vivi", "idStr------------------------->" + idStr);
			String[] ids = idStr.split(",");
			Log.d("vivi", "ids------------------------->" + ids.length);
			// There is no lesson parsed or its corresponding section hasn't
			// been put.
			if (styleMap.get(lesson) == null) {
				// A new section map starts only when the lesson key is new, so consecutive records
				// of one lesson add their sections to the same map.
				sectionMap = new TreeMap<Integer, ArrayList<Poem>>();
			}
			ArrayList<Poem> poems = new ArrayList<Poem>();
			for (int j = 0; j < ids.length; j++) {
				Integer poemId = Integer.parseInt(ids[j]);
				// An id that is not in poemStore yields null, and that null is still stored in
				// poemStoreHas and in the section list.
				Poem poem = poemStore.get(poemId);
				poemStoreHas.put(poemId, poem);
				System.out.println("~~~~~~~~" + poemId);
				poems.add(poem);
			}
			sectionMap.put(section, poems);
			// TreeMap keys keep lessons and sections in ascending numeric order.
			styleMap.put(lesson, sectionMap);

		}
		dis.close();

		return styleMap;
	}

	/**
	 * @param styleMap
	 *            <lesson, <section, poems>>
	 * */
	private ArrayList<Lesson> generateLessonList(
			TreeMap<Integer, TreeMap<Integer, ArrayList<Poem>>> styleMap) {
		ArrayList<Lesson> lessons = new ArrayList<Lesson>();
		// Iteration follows TreeMap order, so lessonList.get(0) holds the lowest lesson number.
		// The keys become the 1-based ids of Lesson and Section, which limits them to 1 to 10 and
		// 1 to 5.
		Iterator<Map.Entry<Integer, TreeMap<Integer, ArrayList<Poem>>>> lessonID = styleMap
				.entrySet().iterator();
		while (lessonID.hasNext()) {
			Map.Entry<Integer, TreeMap<Integer, ArrayList<Poem>>> lessMapEntry = lessonID
					.next();
			int lessID = lessMapEntry.getKey();

			Iterator<Map.Entry<Integer, ArrayList<Poem>>> sectionID = lessMapEntry
					.getValue().entrySet().iterator();
			ArrayList<Section> secs = new ArrayList<Section>();
			while (sectionID.hasNext()) {
				Map.Entry<Integer, ArrayList<Poem>> secMapEntry = sectionID.next();
				secs.add(new Section(secMapEntry.getKey(), secMapEntry
						.getValue()));
			}
			lessons.add(new Lesson(lessID, secs));

		}
		return lessons;
	}

	public static PoemStore getInstance() {
		// Created on the first call, and later calls reuse it without reloading.
		return instance != null ? instance : (instance = new PoemStore());
	}

	/**
	 * parse poem index file
	 * **/
	private void readPoemIndexs() throws IOException {
		lessonList = generateLessonList(generateIndexMap());
	}

	/**
	 * parse poem file
	 * **/
	private void readPoemStore() throws IOException {
		DataInputStream dis = new DataInputStream(
				UIGameActivity.instance.getInputStream(PathConst.PATH_POEM_STORE));
		// The count header is only logged, and exactly 75 records are read.
		int poemLen = dis.readInt();
		Log.d("vivi", "readPoemStore----len------------------>" + poemLen);
		for (int i = 0; i < 75; i++) {
			// Each record starts with an int that is skipped, followed by UTF strings for id,
			// author, title, content and difficulty.
			dis.readInt();
			int id = Integer.valueOf(dis.readUTF());
			String name = dis.readUTF();
			System.out.println("~~~~" + name);
			// Java evaluates arguments left to right, so title, content and difficulty are read in
			// file order.
			Poem poem = new Poem(id, name, dis.readUTF(), dis.readUTF(),
					Integer.valueOf(dis.readUTF()));
			poemStore.put(id, poem);
		}
		dis.close();

	}

	/**
	 * Groups the indexed poems by author.
	 * */
	public ArrayList<Author> generateAuthorStore() {
		// Authors are keyed by the exact author string. HashMap iteration leaves the order of
		// authors, and of poems within an author, unspecified.
		HashMap<String, ArrayList<Poem>> poetStore = new HashMap<String, ArrayList<Poem>>();
		ArrayList<Author> authors = new ArrayList<Author>();
		Iterator<Map.Entry<Integer, Poem>> poem = poemStoreHas.entrySet()
				.iterator();
		while (poem.hasNext()) {
			Map.Entry<Integer, Poem> poemSelected = poem
					.next();
			Poem p = poemSelected.getValue();
			System.out.println("~~~~~~~~poemid" + p.id);
			ArrayList<Poem> poems = poetStore.get(p.author);

			if (poems == null) {
				poems = new ArrayList<Poem>();
			}

			poems.add(p);
			poetStore.put(p.author, poems);
		}
		Iterator<String> authorName = poetStore.keySet().iterator();
		while (authorName.hasNext()) {
			String name = authorName.next();
			Author au = new Author(name, poetStore.get(name));
			authors.add(au);
		}
		return authors;

	}

	public ArrayList<Author> getAuthorStore() {
		// Returns the internal list itself, so callers that change it change the store.
		return authorStore;
	}

	public String[] getCurrentLessonNames(User user) {
		// Lists one lesson past the current one, capped at the lesson count: with currentLesson 1
		// and 10 lessons it gives 2 names, and with currentLesson 10 it gives 10.
		int currentLesson = user.getCurrentLesson() + 1 > lessonList.size() ? lessonList
				.size() : user.getCurrentLesson() + 1;
		String[] lessons = new String[currentLesson];
		for (int i = 0; i < lessons.length; i++) {
			lessons[i] = lessonList.get(i).lessonName;
		}
		return lessons;
	}

	// 读取当前课程下的诗歌列表
	public String[] getCurrentPoemNames(User user) {
		// selectLesson and selectSection are used here as 0-based list positions.
		ArrayList<Poem> poems = lessonList.get(user.getSelectLesson()).sections
				.get(user.getSelectSection()).poems;
		// Unlocks one poem past currentPoem, capped at the section size; e.g. with 4 poems and
		// currentPoem 1, 2 titles are shown.
		int currentPoem = user.getCurrentPoem() + 1 > poems.size() ? poems
				.size() : user.getCurrentPoem() + 1;
		// All titles are shown when the selected lesson is earlier than the current one, or when
		// it is the same lesson and the selected section is earlier than the current section.
		if (user.getCurrentLesson() > user.getSelectLesson()) {
			currentPoem = poems.size();
		} else if (user.getCurrentSection() > user.getSelectSection()) {
			currentPoem = poems.size();
		}

		String[] p = new String[currentPoem];
		for (int i = 0; i < currentPoem; i++) {
			p[i] = poems.get(i).title;
		}
		return p;
	}

	/**
	 * 根据当前课程读取小节列表
	 * */
	public String[] getCurrentSectionNames(User user) {
		ArrayList<Section> sections = lessonList.get(user.getSelectLesson()).sections;
		// Follows the same rule as the poems: one section past currentSection, capped at the
		// count, or every section when the selected lesson is already behind currentLesson.
		int currentSection = user.getCurrentSection() + 1 > sections.size() ? sections
				.size() : user.getCurrentSection() + 1;
		if (user.getCurrentLesson() > user.getSelectLesson()) {
			currentSection = sections.size();
		}
		String[] p = new String[currentSection];
		for (int i = 0; i < currentSection; i++) {
			p[i] = sections.get(i).sectionName;
		}
		return p;
	}

	public ArrayList<Lesson> getLessons() {
		// Returns the internal list, not a copy.
		return lessonList;
	}

	public ArrayList<Poem> getPoems(User user) {
		return lessonList.get(user.getSelectLesson()).sections
				.get(user.getSelectSection()).poems;
	}

	public Poem getRandomPoem() {
		// Picks a lesson, then a section, then a poem, each uniformly by index. An empty list at
		// any level makes Random.nextInt throw IllegalArgumentException.
		return getRandomPoemInLesson(random.nextInt(lessonList.size()));
	}

	public Poem getRandomPoemInLesson(int lesson) {
		ArrayList<Section> sections = lessonList.get(lesson).sections;
		ArrayList<Poem> poems = sections.get(random.nextInt(sections.size())).poems;
		return poems.get(random.nextInt(poems.size()));
	}

	public ArrayList<Section> getSections(User user) {
		int lesson = user.getSelectLesson();
		return lessonList.get(lesson).sections;
	}
}
