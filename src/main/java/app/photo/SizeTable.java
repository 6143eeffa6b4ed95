/*
 * Builds a fixed set of integer rows once, when the class is initialized, and keeps them as
 * ordered lists in a shared static map keyed by string. Each row is an Entry holding a label and
 * two integer pairs, low/high and minSize/maxSize. The static initializer creates a list, appends
 * rows through addEntry, and stores the list with getTables().put. It alternates these inline
 * blocks with calls to separate fill methods, which build and store their own lists the same way.
 * The order of the calls is the order of the puts. The map and its lists stay public and mutable
 * after loading, and no row is checked or changed on the way in.
 */
package app.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has only static members, so all setup happens in the static initializer below, which the JVM
 * runs once when the class is first initialized. An outside call to getTables or to a fill method
 * triggers that initialization before the method body runs, so outside callers see a map that has
 * already been filled.
 */
public class SizeTable {
	/**
	 * Public and non-final with no initializer, so it stays null until the first getTables call
	 * inside the static block creates the map. Code that reads the field directly sees whatever
	 * was last assigned to it. If it is set to null later, the next getTables call builds an empty
	 * map, and the rows are not rebuilt, because the static block runs only once.
	 */
	public static HashMap<String, ArrayList<Entry>> tables;

	static{
		// table is a local of the static block that names each inline list in turn; it is pointed
		// at a fresh ArrayList before every inline block.
		ArrayList<Entry> table = new ArrayList<>();
		// Worked example: on this empty list, this call appends Entry(label "", low 295, high 413,
		// minSize 25, maxSize 35) at index 0. The next call's row (423, 579, 35, 49) lands at
		// index 1, so a row's index is the number of addEntry calls made before it on the same
		// list.
		addEntry(table, "", 295 , 413 , 25 , 35);
		addEntry(table , "" , 423,579,35,49);
		addEntry(table , "" , 260,378,22,32);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 649,991,55,84);
		addEntry(table , "" , 1050,1499,89,127);
		addEntry(table , "" , 413,626,35,53);
		addEntry(table , "" , 898, 1205 , 76 , 102);



		// Stores the list object itself, not a copy, so later changes to it through the map are
		// visible to anyone holding it. HashMap.put replaces any list already mapped to an equal
		// key and returns that list; the return value is ignored here.
		getTables().put("" , table);

		// A new list is needed because the previous one now belongs to the map. Calling clear() on
		// it and reusing it would empty the stored list as well.
		table=            new ArrayList<>();
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 210,370,18,31);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 142,171,12,14);
		addEntry(table , "" , 130,170,11,14);
		addEntry(table , "" , 142,171,12,14);
		addEntry(table , "" , 413,626,35,53);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 472,630,40,53);
		addEntry(table , "" , 472,630,40,53);
		addEntry(table , "" , 283, 378 , 24 , 32);
		addEntry(table , "" , 295 , 413 , 25 , 35);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 260,390,22,33);
		addEntry(table , "" , 260,390,22,33);
		addEntry(table , "" , 295 , 413 , 25 , 35 );
		addEntry(table , "" , 285,385,23,33);
		addEntry(table , "" , 130,160,11,14);
		addEntry(table , "" , 288,385,23,33);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" , 118,146,10,12);
		addEntry(table , "" , 118,146,10,12);
		addEntry(table , "" , 118,146,10,12);
		addEntry(table , "" , 150,210,13,18);
		addEntry(table , "" , 180,240,15,20);
		addEntry(table , "" , 230,334,20,29);
		addEntry(table , "" , 114, 156 , 10 , 13);
		addEntry(table , "" ,  96,120,8,10);
		addEntry(table , "" , 200,300,17,25);
		addEntry(table , "" , 300,400,25,34);
		addEntry(table , "" , 215 , 300 , 18 , 25);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 482,620,35,45);
		addEntry(table , "" , 455,661,33,48);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 150,200,13,17);
		addEntry(table , "" , 358 , 441 , 26,32);
		addEntry(table , "" , 400,533,34,45);
		addEntry(table , "" , 413,551,30,40);
		addEntry(table , "" , 384, 512 , 32 , 43);
		addEntry(table , "" , 110 , 140 , 9 , 14);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table , "" , 240, 320 , 20 , 27);
		addEntry(table , "" , 160,240,14,20);
		addEntry(table , "" , 126,168,11,14);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" , 100,140,8,12);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 160,210,14,18);
		addEntry(table , "" , 120,160,10,13);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" ,  100,140,8,12);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 215,300,18,25);
		addEntry(table , "" , 455,661,33,48);
		addEntry(table , "" , 413,626,35,49);
		addEntry(table , "" , 300,400,25,34);
		addEntry(table , "" , 90,120,8,10);
		addEntry(table , "" , 388,480,33,41);
		addEntry(table , "" , 358,448,30,38);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 210,270,18,23);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 402,531,34,45);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 120,150,10,13);
		addEntry(table , "" , 90,120,8,10);
		addEntry(table , "", 120 , 160 , 34 , 45);
		addEntry(table , "" , 120 ,150,10 ,13);

		// Stores the second inline list. After table is reassigned on the next line, this list can
		// only be reached through the map.
		getTables().put("" , table);

		// Fresh list again, for the same reason as before: the list just stored must not be
		// touched by the rows that follow.
		table = new ArrayList<>();
		addEntry(table , "" , 360,480,30,40);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 545,763,46,65);
		addEntry(table , "" , 400,600,34,51);
		addEntry(table , "" , 300,450,25,38);
		addEntry(table , "" , 400,600,34,51);
		addEntry(table , "" , 151,201,13,17);
		addEntry(table , "" , 125,175,11,15);
		addEntry(table , "" ,144,192,12,16);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 450 , 475 , 38 , 40);
		addEntry(table , "" , 250,350,21,30);
		addEntry(table , "" , 420,564,36,48);
		addEntry(table , "" , 180,240,15,20);
		addEntry(table , "" , 600,800,51,68);
		addEntry(table , "" , 144,214,12,18);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 150,200,13,17);
		addEntry(table , "" , 168 ,240,14,20);
		addEntry(table , "" , 168,240,14,20);
		addEntry(table , "" , 390,567,14,48);
		addEntry(table , "" , 102,126,9,11);
		addEntry(table , "" , 178,237,15,20);
		addEntry(table , "" , 150 , 200 , 13 , 17);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 150,200,13,17);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 200,260,17,22);
		addEntry(table , "" , 126,160,11,14);
		addEntry(table , "" , 120,160,10,13);
		addEntry(table , "" , 260,390,22,33);
		addEntry(table , "" , 420,560,36,47);
		addEntry(table , "" , 379,484,32,41);
		addEntry(table , "" , 384,512,32,43);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 192,256,16,22);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 150,200,13,17);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table , "" , 480,720,41,61);
		addEntry(table , "" , 400,576,33,48);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 300,400,25,34);
		addEntry(table , "" , 144,192,12,16);
		addEntry(table , "" , 240,320,20,27);
		addEntry(table , "" , 70,100,6,8);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table , "" , 390,556,33,47);
		addEntry(table , "" , 272,354,23,30);
		addEntry(table , "" , 318,425,27,36);
		addEntry(table , "" , 272,354,23,30);
		addEntry(table , "" , 531,708,45,60);
		addEntry(table , "" , 480,640,41,54);

		// Stores the third inline list; the later puts run in source order, and a put with an
		// equal key would replace this mapping.
		getTables().put("" , table);

		// Fresh list for the fourth inline block.
		table = new ArrayList<>();
		addEntry(table , "" , 215,300,18,25);
		addEntry(table , "" , 100,140,8,12);
		addEntry(table , "" , 160,180,14,15);
		addEntry(table , "" , 295 , 413 , 25 , 35 );
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 401,531,34,45);
		addEntry(table , "" , 126,168,11,14);
		addEntry(table , "" , 160,200,14,18);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 215,300,18,25);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 455,661,39,56);
		addEntry(table , "" , 220,300,18,25);
		addEntry(table , "" , 250,350,35,45);
		addEntry(table , "" , 413,619,35,52);
		addEntry(table , "" , 295,413,25,35);

		// Stores the fourth inline list before control leaves for fillFifthTable.
		getTables().put("" , table);

		// fillFifthTable builds its list in its own local variable and stores it itself, so this
		// call does not disturb the block's table variable. Placing it here keeps its put between
		// the fourth and the sixth inline puts; moving the call would change that order.
		fillFifthTable();
		// Reassigned after the call as well, so the rows below never reach the list stored by the
		// fourth inline block.
		table = new ArrayList<>();
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table ,"" , 100,140,8,12);
		addEntry(table ,"" , 120,160,10,13);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 130,160,11,14);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 99,128,8,11);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 215,300,18,25);
		addEntry(table ,"" , 120,180,10,15);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 126,168,11,14);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 90,120,8,10);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 168,218,14,18);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 26,168,11,14);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 400,600,34,51);
		addEntry(table ,"" , 413,579,35,49);
		addEntry(table ,"" , 102,126,9,11);
		addEntry(table ,"" , 280, 373, 25, 35 );
		addEntry(table ,"" , 130 , 170 , 11 , 14 );
		addEntry(table ,"" , 215,300,18,25);
		addEntry(table ,"" , 130,170,11,14);
		addEntry(table ,"" , 215,300,18,25);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 130, 170, 35,45);
		addEntry(table , "" , 150 , 200,13,17);
		// Stores the sixth inline list, which ends with row (150, 200, 13, 17).
		getTables().put("" , table);
		// The next two calls each create, fill and put their own list in turn, so their puts
		// follow the sixth inline one in this order.
		fillSeventhTable();

		fillEighthTable();
		// Fresh list for the last inline block; the first row appended is (500, 700, 42, 59) at
		// index 0.
		table = new ArrayList<>();
		addEntry(table, "", 500 , 700 , 42 , 59);
		addEntry(table ,"" , 240 , 320 , 20 , 27);
		addEntry(table ,"" , 295 , 413 , 25 , 35);
		addEntry(table ,"" , 114 , 156 , 10 , 13);
		addEntry(table ,"" , 114 , 156 , 10 , 13);
		addEntry(table ,"" , 178 , 220 , 15 , 19);
		addEntry(table ,"" , 295 , 413, 25 , 35);
		addEntry(table ,"" , 114 , 156 , 10,13);
		addEntry(table ,"" , 240,320,20,27);
		addEntry(table ,"" , 114,156,10,13);
		addEntry(table ,"" , 114,156,10,13);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table ,"" , 300,420,25,36);
		addEntry(table ,"" , 120,160,10,13);
		addEntry(table ,"" , 144,192,12,16);
		addEntry(table ,"" , 150,200,13,17);
		addEntry(table ,"" , 150,210,13,18);
		addEntry(table ,"" , 97,130,8,11);
		addEntry(table ,"" , 102,126, 9, 11);
		addEntry(table ,"" , 295, 413, 25 ,25);
		addEntry(table ,"" , 215,300,18,25);
		addEntry(table ,"" , 114 , 156 , 10 ,13);
		addEntry(table ,"" , 215,300,18,25);

		// Stores the last inline list. Only the two fill calls below still put lists during
		// initialization.
		getTables().put("" , table);
		fillTenthTable();
		// fillEleventhTable makes the final put of class initialization, so no later put in the
		// initializer can replace the list it stores.
		fillEleventhTable();

	}

	/**
	 * Passes its arguments straight into the Entry constructor in the same order: label, low,
	 * high, min, max. A null table makes table.add throw NullPointerException. Nothing checks that
	 * low is at most high or min at most max, so rows such as (160, 160, 14, 14) or (600, 600, 51,
	 * 51) are stored exactly as given.
	 */
	public static void addEntry(ArrayList<Entry> table, String label, int low,
			int high, int min, int max) {

		// Always appends at the end and never looks for an equal row, so repeated rows such as
		// (413, 531, 35, 45) remain separate elements, each at its own index.
		table.add(new Entry(label , low , high , min , max));



	}

	/**
	 * Each call allocates a new list, fills it and puts it, so calling it again replaces the
	 * mapping for its key with a new list of the same rows; it never appends to a list already in
	 * the map. Here it is called last from the static initializer.
	 */
	public static void fillEleventhTable(){
		// Local list, independent of the static block's table variable.
		ArrayList<Entry> table = new ArrayList<>();
		addEntry(table , "" ,354,472,30,40);
		addEntry(table , "" , 354,472,35,45);
		addEntry(table , "" , 385,441,33,40);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 354,472,30,40);
		addEntry(table , "" ,295,413,25,35);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 160,210,14,18);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 160,210,25,35);
		addEntry(table , "", 413,531,35,45);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table ,"" , 120,160,10,13);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,579,35,49);
		addEntry(table ,"" , 118,146,10,12);
		addEntry(table ,"" , 130,170,11,14);
		addEntry(table ,"" , 300,400,25,34);
		addEntry(table , "" , 413,531,35,45);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" ,300,450,35,38);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 160,210,14,18);
		addEntry(table ,"", 295,413,25,35);
		addEntry(table , "" , 160,210,25,35);
		addEntry(table , "" , 295,413,25,35);

		// Hands the finished list to the shared map via getTables, which also creates the map if
		// the field has been set back to null.
		getTables().put("" , table);
	}

	/**
	 * Builds and stores one list in the same pattern as the inline blocks. It runs from the static
	 * initializer after the fourth inline put, and any further call replaces its key's mapping
	 * with a fresh list of the same rows.
	 */
	public static void fillFifthTable(){
		// Allocated per call, so repeated calls never share or grow one list.
		ArrayList<Entry> table = new ArrayList<>();
		addEntry(table , "" , 300,420,25,36);
		addEntry(table , "" , 358,441,30,40);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table , "" , 358,441,30,40);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" , 240,320,20,27);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 272,354,23,30);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 600,800,51,68);
		addEntry(table , "" , 260,378,22,32);
		addEntry(table , "" ,295, 413,25,35);
		addEntry(table ,"" , 390,480,33,41);
		addEntry(table , "" ,413,579,35,49);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 236,295,20,25);
		addEntry(table ,"" , 535,659,40,48);
		addEntry(table ,"" , 400,600,34,51);
		addEntry(table ,"" , 254,372,22,32);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 100,140,8,12);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 120,160,10,13);
		addEntry(table , "" , 377,511,35,49);
		addEntry(table , "" , 160,160,14,14);
		addEntry(table , "" , 171,238,14,20);
		addEntry(table , "" , 150,210,13,18);
		addEntry(table , "" , 240,320,20,27);
		addEntry(table ,"" , 272,354,23,30);
		addEntry(table , "" , 472,630,80,107);
		addEntry(table , "" , 200,2600,17,22);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table ,"" , 307,378,26,32);
		addEntry(table ,"" , 240,370,20,31);
		addEntry(table ,"" , 195,240,17,20);
		addEntry(table , "" , 120,150,10,13);
		addEntry(table ,"" , 240,320,20,27);
		addEntry(table , "" , 70,100,6,8);
		addEntry(table , "" , 413,579,35,49);
		addEntry(table , "" , 264,308,22,26);
		addEntry(table ,"" , 358,441,26,32);
		addEntry(table ,"" , 129,160,11,14);
		addEntry(table ,"" , 540,720,46,61);
		addEntry(table ,"" , 296,367,26,32);
		addEntry(table ,"" , 154,189,13,16);
		addEntry(table ,"" , 378,496,32,42);
		addEntry(table ,"" , 300,300,25,25);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table ,"" , 300,420,25,36);
		addEntry(table ,"" ,150,200,13,17);
		addEntry(table , "", 480,640,41,54);
		addEntry(table ,"" , 212,212,18,18);
		addEntry(table ,"" , 200,260,17,22);
		addEntry(table ,"" , 144,172,12,15);
		addEntry(table , "" , 120,162,10,14);
		addEntry(table , "" , 252,312,21,26);
		addEntry(table ,"" , 236,295,20,25);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 637,672,54,57);
		addEntry(table , "" , 140,140,12,12);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table ,"" , 480,640,41,54);
		addEntry(table ,"" , 358,441,26,32);
		addEntry(table ,"" , 400,600,34,51);
		addEntry(table ,"" , 300,400,25,34);
		addEntry(table ,"" , 358,441,26,32);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table ,"" , 358, 441,26,32);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table ,"" ,358,441,26,32);
		addEntry(table ,"" , 272,354,23,30);
		addEntry(table , "" , 90,120,8,10);
		addEntry(table ,"" , 480,6400,41,54);
		addEntry(table , "" , 400,533,33,45);
		addEntry(table , "" , 358,441,26,32);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table ,"" , 480,600,41,51);
		addEntry(table ,"" , 358,441,26,32);
		addEntry(table ,"" , 600,800,44,58);
		addEntry(table ,"" , 85,120,7,10);
		addEntry(table ,"" , 480,640,41,54);
		addEntry(table ,"" , 354 , 472,30,40);
		addEntry(table ,"" , 188,259,16,22);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 358,441,30,40);
		addEntry(table ,"" , 480,640,41,54);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 413,531,35,45);
		addEntry(table ,"" , 236,295,20,25);
		addEntry(table ,  "" , 200,250,40,50);
		addEntry(table , "" , 400,600,34,51);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table , "" , 295,413,25,35);
		addEntry(table ,"" , 147,206,26,32);
		// The put comes after the last addEntry, so the list is complete when the map first holds
		// it.
		getTables().put("" , table);
	}

	/**
	 * Same pattern again: local list, rows appended in order, one put at the end. The static
	 * initializer calls it after the last inline put and before fillEleventhTable.
	 */
	public static void fillTenthTable(){
									// New list each call; the first addEntry below puts row (144,
									// 192, 33, 48) at index 0.
									ArrayList<Entry> table = new ArrayList<>();
			addEntry(table , "" , 144,192,33,48);
			addEntry(table , "" ,  295,413,25,35);
			addEntry(table , "" , 240,320,20,27);
			addEntry(table , "" , 425,567,36,48);
			addEntry(table , "" , 144,192,12,16);
			addEntry(table , "" , 390,567,33,48);
			addEntry(table , "" ,  215,300,18,25);
			addEntry(table , "" , 240,320,20,27);
			addEntry(table , "" , 210,280,18,24);
			addEntry(table , "" ,  58,441,26,32);
			addEntry(table , "" , 413,532,35,45);
			addEntry(table , "" , 300,400,25,34);
			addEntry(table , "" ,  300,400,25,34);
			addEntry(table , "" , 358,441,26,32);
			addEntry(table , "" , 240,320,20,27);
			addEntry(table , "" ,  295,413,25,35);
			addEntry(table , "" , 144,192,12,16);
			addEntry(table , "" , 150,210,13,18);
			addEntry(table , "" , 300,400,25,34);
			addEntry(table , "" , 358,441,26,32);
			addEntry(table , "", 240,320,20,27);
			addEntry(table , "" , 295,413,25,35);
			addEntry(table , "" , 144,192,12,16);
			addEntry(table , "" , 150,210,13,18);
			addEntry(table , "" , 120,160,10,13);
			addEntry(table , "" , 300,400,25,34);

	// Stores the list through getTables, so this works even if the field was reset to null, though
	// the map would then hold only this list.
	getTables().put("" , table);
	}

	/**
	 * Builds and stores one list; the static initializer calls it right after fillSeventhTable and
	 * before the last inline block.
	 */
	public static void fillEighthTable(){
		// Local to this call, so the static block's table variable is not affected.
		ArrayList<Entry> table = new ArrayList<>();
		addEntry(table , "" , 150,200,13,17);
		addEntry(table , "" ,413,626,35,53);
		addEntry(table , "" , 144,172,12,15);
		addEntry(table ,"" , 144,192,12,16);
		addEntry(table ,"" , 76,101,6,9);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 420,580,36,49);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 144,192,12,16);
		addEntry(table ,"" , 150,210,13,18);
		addEntry(table ,"" , 480,600,41,51);
		addEntry(table ,"" , 144,192,12,16);
		addEntry(table ,"" , 300,450,25,38);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 130,160,11,14);
		addEntry(table ,"" , 180,240,15,20);
		addEntry(table ,"" , 144,172,12,15);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table ,"" , 310,420,25,36);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 390,567,33,48);
		addEntry(table ,"" , 295,413,25,35);
		addEntry(table , "" , 260,378,22,32);
		addEntry(table ,"" , 144,192,12,16);
		addEntry(table , "" , 480,640,41,54);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table , "" , 360,480,30,41);
		addEntry(table ,"" , 144 , 192 , 33 ,48);
		addEntry(table , "" , 144,192,12,16);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 144,192,12,16);
		addEntry(table , "" , 240,320,20,27);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 300,400,25,34);
		addEntry(table , "" , 390,567,33,48);
		addEntry(table , "" , 240,320,20,27);
		addEntry(table , "" , 150,200,13,17);
		addEntry(table , "" , 140,180,12,15);
		addEntry(table , "" , 120,160,10,13);
		addEntry(table , "" , 144,192,12,16);
		addEntry(table , "" , 144,192,12,16);

		// A single put at the end, after every row has been appended.
		getTables().put("", table);
	}

	/**
	 * Lazily creates the map on the first call and returns the same instance on every later call
	 * while the field stays non-null. Every put in this class goes through it, so the map exists
	 * before the first list is stored.
	 */
	public static HashMap<String, ArrayList<Entry>> getTables() {
		// During class initialization the first call finds null because the field has no
		// initializer; later calls only find null if the public field has been reassigned.
		if(tables == null){
			// The new map starts empty, so lists put before a reset are not carried over.
			tables = new HashMap<>();
		}

		// Returns the live map itself, so a caller's put or remove changes what every later
		// getTables call sees.
		return tables;
	}

	/**
	 * Builds and stores one list, called from the static initializer right after the sixth inline
	 * put. Most rows repeat (413, 531, 35, 45), and addEntry keeps every repeat as its own
	 * element, so the list length counts repeats.
	 */
	public static void fillSeventhTable() {
		// Fresh list per call, independent of the initializer's variable.
		ArrayList<Entry> table=new ArrayList<>();



		// First row, index 0: low 420, high 540, minSize 35, maxSize 45.
		addEntry(table , "",  420,540,35,45);
		addEntry(table , "",  600,600,51,51);
		addEntry(table , "",  390,567,33,48);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  531,531,45,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  390,567,33,48);
		addEntry(table , "",  354  ,472,30,40);
		addEntry(table , "",  354  ,472,30,40);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  472,708,40,60);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  900,1200,76,102);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,472,35,40);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  591,591,50,50);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  472,472,40,40);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  531,650,45,55);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,590,35,50);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  307,378,26,32);
		addEntry(table , "",  591,591,50,50);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  591,591,51,51);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  472,708,40,60);
		addEntry(table , "",  366,461,31,39);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  472 , 590,40,50);
		addEntry(table , "",  360,480,30,41);
		addEntry(table , "",  390,567,33,48);
		addEntry(table , "",  390,567,33,48);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  472,610,40,52);
		addEntry(table , "",  472,590,40,50);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  413,531,35,45);
		addEntry(table , "",  472,590,40,50);
		addEntry(table , "",  1200,1600,102,135);
		addEntry(table , "",  602,602,51,51);


		// Stores the completed list; fillEighthTable's put follows immediately in the initializer.
		getTables().put("" , table);


	}

	/**
	 * Static nested, so rows can be created without a SizeTable instance. Every field is an int or
	 * a String, both serializable, which lets the Entry rows in these lists be serialized. The
	 * fields are public and mutable, and a change made through any reference is seen by every
	 * holder of the same Entry object.
	 */
	public static class Entry implements Serializable{
		/**
		 * Fields are declared high before low, but the constructor and addEntry take low before
		 * high; positional callers must follow the constructor order.
		 */
		public int high;
		public int low;
		public int minSize;
		public int maxSize;
		public String label;

		/**
		 * Stores each argument unchanged with no range or null checks; for example, Entry("", 295,
		 * 413, 25, 35) gives low 295, high 413, minSize 25 and maxSize 35.
		 */
		public Entry(String label , int low,int high , int minSize , int maxSize){
			this.label = label;
			this.high = high;
			this.low = low;
			this.minSize = minSize;
			this.maxSize = maxSize;
		}

	}
}
