/*
 * Provides dictionary and Quran lookups over one SQLite database that ships as an app asset,
 * through a single shared instance. Callers get the instance with getInstance, call open to obtain
 * the database, run lookups (all of which read the shared database field), and call close when
 * done. Each Arabic lookup removes diacritics from the input, doubles single quotes so it can be
 * pasted into a SQL literal, and builds a LIKE query on one table, with extra alternatives for
 * alef variants. Each row becomes a QueryData holding HTML markup for display. When nothing
 * matches, every QueryData list method returns one entry carrying a not-found message instead of
 * an empty list.
 */
package com.obvenor.mujamarob.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the helper and the open database that all lookup methods share, so open must succeed
 * before any lookup is called.
 */
public class DatabaseAccess2 {
    /**
     * Created once in the private constructor and kept for the life of the singleton.
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open is called; every lookup method dereferences it directly.
     */
    private SQLiteDatabase database;
    /**
     * Lazily created on the first getInstance call and then reused.
     */
    private static DatabaseAccess2 instance;

    private DatabaseAccess2(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Only the first call's context is used to build the helper; later calls return the same
     * object whatever context they pass.
     */
    public static DatabaseAccess2 getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess2(context);
        }
        return instance;
    }

    /**
     * Must run before any lookup. Calling it again replaces the reference with whatever the helper
     * returns.
     */
    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Does nothing if open was never called. Afterwards the field still points at the closed
     * database, so open must run again before the next lookup.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * SQLiteAssetHelper provides the database from the packaged asset file named below instead of
     * creating an empty schema in code.
     */
    private class  DatabaseOpenHelper extends SQLiteAssetHelper{
        private static final String DATABASE_NAME = "haramcopy3.db";
        private static final int DATABASE_VERSION = 2;

        public DatabaseOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

    }

    //arabic

        private static String TABLE_QURAN = "quran";
        /**
         * Table names. Each lookup method targets exactly one of these tables, except
         * getAyatQuran, which reads both the quran and ghoribulquran tables.
         */
        private static String TABLE_MUJAMUL_GHONI = "mujamul_ghoni";
        private static String TABLE_MUJAMUL_MUASHIROH = "mujamul_muashiroh";
        private static String TABLE_MUJAMUL_WASITH = "mujamul_wasith";
        private static String TABLE_MUJAMUL_MUHITH = "mujamul_muhith";
    private static String TABLE_MUJAMUL_SHIHAH = "mujamul_shihah";
    private static String TABLE_LISANUL_ARAB = "lisanularab";
    private static String TABLE_GHORIBUL_QURAN = "ghoribulquran";

        /**
         * COLUMN_ARAB is read only by replace. COLUMN_ID orders the Quran results, and COLUMN_INDO
         * is the column the Indonesian search matches.
         */
        private static String COLUMN_ARAB = "arab";
        private static String COLUMN_ID = "id";
        private static String COLUMN_INDO = "indonesia";
        private static String COLUMN_ARAB_NOHAR = "arabic_noharokah";
        /**
         * The "word" column is searched in the muashiroh, wasith, muhith and shihah tables.
         * ARABIC_NOHAROKAH is searched in the ghoni, lisanularab and ghoribulquran tables, and
         * COLUMN_ARAB_NOHAR, which has the same value, is used for the quran table.
         */
        private static String ARABIC_NOHAROKAH2 = "word";
        private static String ARABIC_NOHAROKAH = "arabic_noharokah";
        private static String ARABIC_MEANINGS = "arabic_meanings";
        private static String ARABIC_ROOT = "arabic_root";
        private static String ARABIC_WORD = "arabic_word";

        /**
         * Builds a SQL expression that strips every mark in arabicUnicode from the arab column by
         * nesting one REPLACE per mark. It only logs the result and runs no query.
         */
        public void replace (){
            String condition = "";
            for(int x=0;x<arabicUnicode.length; x++){
                if(x==0){
                    // The first pass wraps the bare column. Each later pass wraps the previous
                    // expression, so two marks m0 and m1 give
                    // REPLACE(REPLACE(arab,'m0',''),'m1','').
                    condition="REPLACE(" +COLUMN_ARAB + ",'"+arabicUnicode[x]+"',''"+")";
                }else{
                    condition="REPLACE("+ condition + ",'"+arabicUnicode[x]+"',''"+")";
                }

            }
            Log.d("query", condition +" LIKE ?");
        }

    /**
     * Collapses every run of a repeated character to one copy: "aaabcc" becomes "abc". "abab" is
     * unchanged because only adjacent repeats match.
     */
    public static String delete_duplikat(String s)
    {
        return s.replaceAll("(.)(\\1)+","$1");
    }

    /**
     * Returns the input with repeated letters collapsed by delete_duplikat.
     */
    public String saring_word(String arab) {
        String tuneup="";
            tuneup=delete_duplikat(arab);
            char first=tuneup.charAt(0);
        return tuneup;
        }

    /**
     * Returns the index of the first character that equals the one after it, e.g. 1 for "abba", or
     * -1 when there is none. A buffer shorter than two characters also gives -1, because the loop
     * stops at length minus one.
     */
    public static int is_tasdid(StringBuffer buffer){
        for (int x=0; x < buffer.length() - 1;x++) {
            if (buffer.charAt(x) == buffer.charAt(x + 1)) {
                return x;
            }
        }
        return -1;
    }

    //clear nohar
    public static String hapus_harokah(String buffer){
        // Removes every code point listed in arabicUnicode, one literal replace per entry, so the
        // result has the same letters with no marks between them.
        for (int x=0; x < arabicUnicode.length ;x++)
            buffer=buffer.replace(arabicUnicode[x], "");
        return buffer;
    }

    /**
     * Reports whether the buffer contains U+0651 (Arabic shadda) anywhere.
     */
    public static boolean tasdid(StringBuffer buffer){
        for (int x=0; x < buffer.length();x++) {
            if (buffer.charAt(x)=='\u0651') {
                return true;
            }
        }
        return false;
    }

    /**
     * Combining marks removed by hapus_harokah and replace: U+0618 to U+061A and U+064B to U+065F
     * in the Unicode Arabic block. U+0651 is included, so stripped input never contains the
     * character tasdid looks for.
     */
    private static final String[] arabicUnicode = {
            "\u0618",
            "\u0619","\u061A",
            "\u064B","\u064C",
            "\u064D","\u064E",
            "\u064F","\u0650",
            "\u0651","\u0652",
            "\u0653","\u0654",
            "\u0655","\u0656",
            "\u0657","\u0658",
            "\u0659","\u065A",
            "\u065B",

            "\u065C","\u065D",
            "\u065E","\u065F"
    };

    /**
     * Searches the ghoni dictionary for headwords or roots that contain the stripped input.
     * Shorter headwords come first, and each row yields its column 1 as arab and column 3 as indo.
     */
    public ArrayList<QueryData> getWordsArab_MujamulGhoni(String word) {
        // Doubling quotes keeps an apostrophe in the input from ending the SQL string literal
        // early.
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        StringBuffer kata_asli = new StringBuffer(apa_kata_asli);
        //cek seluruh arabic
        String atambahan="";
            // panjang is the stripped length and terakhir the index of the last character. The two
            // else-if branches below compare them only after requiring at least four characters.
            Integer panjang = kata_asli.length();
            Integer terakhir = panjang - 1;

            // also match the alif written with hamza or madda
            if(apa_kata_asli.indexOf('\u0627') != -1){
                // String.replace swaps every alef at once, so a word with two alefs yields
                // variants with both replaced, not one at a time. Unlike the main condition, these
                // three patterns only match at the start of the column.
                atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
                atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
                atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
            }else if(panjang>3 && ((kata_asli.charAt(0) == '\u064a') || (kata_asli.charAt(0) == '\u0645') || (kata_asli.charAt(0) == '\u062A') ) ){
                atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '"+'%'+apa_kata_asli.substring(1)+"%' ";
            }else if (panjang>3 && kata_asli.charAt(terakhir) == '\u0629') {
                // Runs only when neither branch above applied. For a word of four or more letters
                // ending in U+0629, the alternative drops that last letter, e.g. length 5 gives
                // substring(0,4).
                atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '"+'%'+apa_kata_asli.substring(0,terakhir)+"%' ";
            }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        // Sorting by length puts exact or near-exact headwords ahead of longer entries that only
        // contain the input.
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH+") ASC";
        String query = "SELECT * FROM " + TABLE_MUJAMUL_GHONI + " where " + ARABIC_NOHAROKAH + " like '%"+apa_kata_asli+"%'  or "+ARABIC_ROOT +" like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(1));
            queryData.setIndo(cursor.getString(3));
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        // getCount is still valid after iteration, so the not-found entry is added only when the
        // query returned zero rows.
        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }


    /**
     * Same search shape as the ghoni lookup, but on the "word" column only, with the alef variants
     * matched anywhere in the column. The definition in column 2 gets its first token highlighted.
     */
    public ArrayList<QueryData> getWordsArab_MujamulMuashiroh(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        StringBuffer kata_asli = new StringBuffer(apa_kata_asli);
        //cek seluruh arabic
        String atambahan="";
        Integer panjang = kata_asli.length();
        Integer terakhir = panjang - 1;

        if(apa_kata_asli.indexOf('\u0627') != -1){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
        }else if(panjang>3 && ((kata_asli.charAt(0) == '\u064a') || (kata_asli.charAt(0) == '\u0645') || (kata_asli.charAt(0) == '\u062A') ) ){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(1)+"%' ";
        }else if (panjang>3 && kata_asli.charAt(terakhir) == '\u0629') {
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(0,terakhir)+"%' ";
        }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH2+") ASC";
        // The prefix pattern and the substring pattern both run. Ordering by length ranks the
        // shortest matching entries first.
        String query = "SELECT * FROM " + TABLE_MUJAMUL_MUASHIROH + " where " + ARABIC_NOHAROKAH2 + " like '"+apa_kata_asli+"%' or "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(1));
            // Splits the definition on single spaces and wraps token 0 in a colored bold font tag.
            // "a b c" becomes " <font…><b>a</b></font> b c", and an empty definition still yields
            // one empty token.
            String[] vers = cursor.getString(2).split(" ");
            vers[0] = "<font color='#C71585'><b>" + vers[0] + "</b></font>";
            String finalayat = "";
            for (int i = 0; i < vers.length; i++) {
                // Each token is prefixed with a space, so the rebuilt text always starts with a
                // space.
                finalayat = finalayat + " " + vers[i];
            }
            queryData.setIndo(finalayat);
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }

    /**
     * Matches and highlights exactly like the muashiroh lookup on its own table, then breaks the
     * definition into lines at hyphens.
     */
    public ArrayList<QueryData> getWordsArab_MujamulWasith(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        StringBuffer kata_asli = new StringBuffer(apa_kata_asli);
        //cek seluruh arabic
        String atambahan="";
        Integer panjang = kata_asli.length();
        Integer terakhir = panjang - 1;

        if(apa_kata_asli.indexOf('\u0627') != -1){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
        }else if(panjang>3 && ((kata_asli.charAt(0) == '\u064a') || (kata_asli.charAt(0) == '\u0645') || (kata_asli.charAt(0) == '\u062A') ) ){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(1)+"%' ";
        }else if (panjang>3 && kata_asli.charAt(terakhir) == '\u0629') {
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(0,terakhir)+"%' ";
        }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH2+") ASC";
        String query = "SELECT * FROM " + TABLE_MUJAMUL_WASITH + " where " + ARABIC_NOHAROKAH2 + " like '"+apa_kata_asli+"%' or "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(1));
            String[] vers = cursor.getString(2).split(" ");
            vers[0] = "<font color='#C71585'><b>" + vers[0] + "</b></font>";
            String finalayat = "";
            for (int i = 0; i < vers.length; i++) {
                finalayat = finalayat + " " + vers[i];
            }
            // Every hyphen gets a line break before it, so " x -a -b" renders as " x <br/>-a
            // <br/>-b".
            queryData.setIndo(finalayat.replace("-","<br/>-"));
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }

    /**
     * Identical to the wasith lookup except for the table queried.
     */
    public ArrayList<QueryData> getWordsArab_MujamulMuhith(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        StringBuffer kata_asli = new StringBuffer(apa_kata_asli);
        //cek seluruh arabic
        String atambahan="";
        Integer panjang = kata_asli.length();
        Integer terakhir = panjang - 1;

        if(apa_kata_asli.indexOf('\u0627') != -1){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
        }else if(panjang>3 && ((kata_asli.charAt(0) == '\u064a') || (kata_asli.charAt(0) == '\u0645') || (kata_asli.charAt(0) == '\u062A') ) ){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(1)+"%' ";
        }else if (panjang>3 && kata_asli.charAt(terakhir) == '\u0629') {
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(0,terakhir)+"%' ";
        }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH2+") ASC";
        String query = "SELECT * FROM " + TABLE_MUJAMUL_MUHITH + " where " + ARABIC_NOHAROKAH2 + " like '"+apa_kata_asli+"%' or "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(1));
            String[] vers = cursor.getString(2).split(" ");
            vers[0] = "<font color='#C71585'><b>" + vers[0] + "</b></font>";
            String finalayat = "";
            for (int i = 0; i < vers.length; i++) {
                finalayat = finalayat + " " + vers[i];
            }
            queryData.setIndo(finalayat.replace("-","<br/>-"));
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }

    /**
     * Identical to the muashiroh lookup except for the table queried.
     */
    public ArrayList<QueryData> getWordsArab_MujamulShihah(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        StringBuffer kata_asli = new StringBuffer(apa_kata_asli);
        //cek seluruh arabic
        String atambahan="";
        Integer panjang = kata_asli.length();
        Integer terakhir = panjang - 1;

        if(apa_kata_asli.indexOf('\u0627') != -1){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
        }else if(panjang>3 && ((kata_asli.charAt(0) == '\u064a') || (kata_asli.charAt(0) == '\u0645') || (kata_asli.charAt(0) == '\u062A') ) ){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(1)+"%' ";
        }else if (panjang>3 && kata_asli.charAt(terakhir) == '\u0629') {
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli.substring(0,terakhir)+"%' ";
        }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH2+") ASC";
        String query = "SELECT * FROM " + TABLE_MUJAMUL_SHIHAH + " where " + ARABIC_NOHAROKAH2 + " like '"+apa_kata_asli+"%' or "+ARABIC_NOHAROKAH2+" like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(1));
            String[] vers = cursor.getString(2).split(" ");
            vers[0] = "<font color='#C71585'><b>" + vers[0] + "</b></font>";
            String finalayat = "";
            for (int i = 0; i < vers.length; i++) {
                finalayat = finalayat + " " + vers[i];
            }
            queryData.setIndo(finalayat);
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }

    /**
     * Searches lisanularab on ARABIC_NOHAROKAH. Its columns are swapped relative to the other
     * dictionaries: column 2 becomes arab and column 1 is the highlighted definition.
     */
    public ArrayList<QueryData> getWordsArab_LisanulArab(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        StringBuffer kata_asli = new StringBuffer(apa_kata_asli);
        //cek seluruh arabic
        String atambahan="";
        Integer panjang = kata_asli.length();
        Integer terakhir = panjang - 1;

        if(apa_kata_asli.indexOf('\u0627') != -1){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
        }else if(panjang>3 && ((kata_asli.charAt(0) == '\u064a') || (kata_asli.charAt(0) == '\u0645') || (kata_asli.charAt(0) == '\u062A') ) ){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.substring(1)+"%' ";
        }else if (panjang>3 && kata_asli.charAt(terakhir) == '\u0629') {
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.substring(0,terakhir)+"%' ";
        }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH+") ASC";
        String query = "SELECT * FROM " + TABLE_LISANUL_ARAB + " where " + ARABIC_NOHAROKAH + " like '"+apa_kata_asli+"%' or "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(2));
            String[] vers = cursor.getString(1).split(" ");
            vers[0] = "<font color='#C71585'><b>" + vers[0] + "</b></font>";
            String finalayat = "";
            for (int i = 0; i < vers.length; i++) {
                finalayat = finalayat + " " + vers[i];
            }
            queryData.setIndo(finalayat);
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }


    /**
     * Searches ghoribulquran by substring plus alef variants only, with no letter-trimming
     * alternatives.
     */
    public ArrayList<QueryData> getWordsArab_ghoribulquran(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        //cek seluruh arabic
        String atambahan="";
        if(apa_kata_asli.indexOf('\u0627') != -1){
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.replace('\u0627', '\u0623')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.replace('\u0627', '\u0625')+"%' ";
            atambahan =atambahan+" or  "+ARABIC_NOHAROKAH+" like '%"+apa_kata_asli.replace('\u0627', '\u0622')+"%' ";
        }
        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " ORDER BY  LENGTH("+ARABIC_NOHAROKAH+") ASC";
        String query = "SELECT * FROM " + TABLE_GHORIBUL_QURAN + " where " + ARABIC_NOHAROKAH + " like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        Log.i("query", query );
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            queryData.setArab(cursor.getString(1));

            // Shows the column 2 text with columns 4 and 6 in small italics as "(c4:c6)".
            queryData.setIndo(cursor.getString(2) + "<br/>"
            + "<small><i>(" + cursor.getString(4) + ":" + cursor.getString(6) + ")</i></small>");
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        if (cursor.getCount()==0){
            Log.i("query", query );
            QueryData queryData = new QueryData();
            queryData.setIndo("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }

        cursor.close();
        return arrayList;
    }


    /**
     * Searches Quran verses by their unmarked text. A single word is matched as a whole word,
     * falling back to a substring match, while a phrase is matched as a substring. The matched
     * words in the marked verse text are highlighted.
     */
    public ArrayList<QueryData> getWordsArab_Quran(String word) {
        String apa_kata_asli = hapus_harokah(word).replace("'", "''");
        Log.i("query", apa_kata_asli );
        //cek seluruh arabic
        String atambahan="";
            if(apa_kata_asli.indexOf('\u0627') != -1){
                // Here the alef variants must equal the whole column, unlike the substring
                // variants in the dictionary lookups.
                atambahan =atambahan+" or  "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0623')+"' ";
                atambahan =atambahan+" or  "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0625')+"' ";
                atambahan =atambahan+" or  "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0622')+"' ";

                String atambahan2 = "";
                atambahan2 =atambahan2+" or  "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0623')+" %' ";
                atambahan2 =atambahan2+" or  "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0625')+" %' ";
                atambahan2 =atambahan2+" or  "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0622')+" %' ";

                String atambahan3 = "";
                atambahan3 =atambahan3+" or " +COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0623')+" - %'"+
                        " or "+COLUMN_ARAB_NOHAR+" like '% - "+apa_kata_asli.replace('\u0627', '\u0623')+"'"+" ";
                atambahan3 =atambahan3+" or " +COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0625')+" - %'"+
                        " or "+COLUMN_ARAB_NOHAR+" like '% - "+apa_kata_asli.replace('\u0627', '\u0625')+"'"+" ";
                atambahan3 =atambahan3+" or " +COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli.replace('\u0627', '\u0622')+" - %'"+
                        " or "+COLUMN_ARAB_NOHAR+" like '% - "+apa_kata_asli.replace('\u0627', '\u0622')+"'"+" ";
            }

        ArrayList<QueryData> arrayList = new ArrayList<>();
        String orderBy = " order by "+COLUMN_ID;
        String orderBy2 = " ORDER BY "+COLUMN_ID+" ASC";
        String query="";
        String query2="";
        // The word count decides both which query is built and how highlighting works. An input
        // with no spaces counts as one word.
        String[] words = apa_kata_asli.split(" ");

        // Phrase search: query2 stays empty and is never run, so no fallback exists for phrases.
        if (words.length > 1) {
             query = "SELECT * FROM " + TABLE_QURAN + " where " + COLUMN_ARAB_NOHAR + " like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        }else{
            // Single word: matches the whole column, the word at the start, end or middle between
            // spaces, or the word preceded by either of the two prefix sequences in the pattern,
            // plus the alef variants. The parentheses keep the ORDER BY outside the OR chain.
            query = "SELECT * FROM " + TABLE_QURAN + " where ("+COLUMN_ARAB_NOHAR + " like '"+apa_kata_asli+"' or "+COLUMN_ARAB_NOHAR+" like '"+apa_kata_asli+" %'" +" or "+COLUMN_ARAB_NOHAR+" like '%\u0648\u0627\u0644\u0640"+apa_kata_asli+"%' or "+COLUMN_ARAB_NOHAR +" like '%\u0627\u0644"+apa_kata_asli+"%' or "+COLUMN_ARAB_NOHAR+" like '% "+apa_kata_asli+"' or "+COLUMN_ARAB_NOHAR+" like '% "+apa_kata_asli+" %' "+atambahan+")"+ orderBy2;

              // The broader fallback for one word matches the word anywhere, including inside
              // longer words.
              query2 = "SELECT * FROM " + TABLE_QURAN + " where " + COLUMN_ARAB_NOHAR + " like '%"+apa_kata_asli+"%' "+ atambahan + orderBy;

        }
        Cursor cursor = database.rawQuery(query, null);
        // Only a single-word search that finds nothing closes the first cursor and runs query2
        // instead.
        if(words.length < 2) {
            if (cursor.getCount() == 0) {
                cursor.close();
                cursor = database.rawQuery(query2, null);
            }
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            // Column 4 holds the unmarked words and column 3 the marked words. Highlighting treats
            // token y in both as the same word, so it runs only when the unmarked text has no more
            // tokens than the marked text; otherwise column 3 is shown unhighlighted.
            String[] vers_nohar = cursor.getString(4).split(" ");
            String[] vers = cursor.getString(3).split(" ");
            String finalayat = cursor.getString(3);
            if(vers_nohar.length <= vers.length && words.length < 2 ){
                for (Integer y = 0; y < vers_nohar.length; y++) {
                    // Only tokens containing the stripped input itself are highlighted. A verse
                    // matched only through an alef variant gets no highlight.
                    if (vers_nohar[y].contains(apa_kata_asli)) {
                        vers[y] = "<font color='#C71585'><b>" + vers[y] + "</b></font>";
                    }
                }
                finalayat="";
                for (Integer y = 0; y < vers.length; y++) {
                    finalayat = finalayat + " " + vers[y];
                }

            }else if(vers_nohar.length <= vers.length && words.length > 1){
                // Phrase highlighting opens the font tag on the first token pair that matches the
                // first two keywords and closes it on the token where the phrase ends.
                String[] keyword = apa_kata_asli.split(" ");
                int first = 0;
                boolean found=false;
                        // highlight from the first matching word to the end of the phrase
                        if (cursor.getString(4).contains(apa_kata_asli)) {
                            // Runs only when the unmarked verse contains the whole phrase as
                            // typed.
                            for (Integer y = 0; y < vers_nohar.length; y++) {
                                if(y+1<vers_nohar.length) {//hindari ArrayOutOfBound
                                    // keyword[1] exists because this branch only runs for input of
                                    // two or more words. The y+1 check keeps vers_nohar[y + 1] in range.
                                    if (vers_nohar[y].contains(keyword[0]) && vers_nohar[y + 1].contains(keyword[1])) {
                                        if (!found) {
                                            vers[y] = "<font color='#C71585'><b>" + vers[y];
                                            // The closing index is the start plus the phrase
                                            // length minus one. A three-word phrase starting at
                                            // token 4 opens the tag at 4 and closes it at 6.
                                            first = (y + keyword.length) -1;
                                            found = true;
                                        }
                                    }
                                }else if (vers_nohar[y].contains(keyword[0])) {
                                        if (!found) {
                                            vers[y] = "<font color='#C71585'><b>" + vers[y];
                                            first = (y + keyword.length) -1;
                                            found = true;
                                        }
                                }
                            }

                            vers[first] = vers[first]+"</b></font>";

                        }

                finalayat="";
                for (Integer y = 0; y < vers.length; y++) {
                    finalayat = finalayat + " " + vers[y];
                }
                }

            // The display line is the marked verse followed by columns 5, 2 and 1 in parentheses.
            queryData.setIndo("\n" + finalayat + "<br/> (" + cursor.getString(5)+" "+cursor.getString(2)+":"+cursor.getString(1)+") ");//nama, ayat, nomor
            // The arab field carries an Arabic heading followed by the column 6 text.
            queryData.setArab("<p><u>المختصر في تفسير :</u> <br/>"+cursor.getString(6)+"</p>");
            queryData.setID(cursor.getString(0));
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        // In this method the not-found message is put in the arab field, not the indo field.
        if (cursor.getCount()==0){
            QueryData queryData = new QueryData();
            queryData.setArab("'<b>"+apa_kata_asli+"</b>' not found");
            arrayList.add(queryData);

        }
        Log.i("query", query);
        Log.i("query2", query2);
        cursor.close();
        return arrayList;
    }


    /**
     * Searches the Indonesian text of the Quran table for the word. It first matches whole words,
     * then, if nothing is found, matches any substring, and it highlights each occurrence
     * case-insensitively.
     */
    public ArrayList<QueryData> getWordsIndo_Quran(String word) {
        ArrayList<QueryData> arrayList = new ArrayList<>();
        Integer x=0;
        String orderBy = "";
         orderBy = " ORDER BY "+COLUMN_ID+" ASC";
       String query2 = "SELECT * FROM " + TABLE_QURAN + " where " + COLUMN_INDO + " like ?"+ orderBy;

        // The four bound patterns match the word as the whole column, at the start, at the end, or
        // between spaces. Binding means quotes in the input need no escaping.
        String query = "SELECT * FROM " + TABLE_QURAN + " where " + COLUMN_INDO + " like ? or "+COLUMN_INDO+ " like ? or "+COLUMN_INDO+" like ? or "+COLUMN_INDO+" like ?"+" ORDER BY "+COLUMN_ID+" ASC";

        Cursor cursor = database.rawQuery(query, new String[]{word, word+" %", "% "+word, "% "+word+" %"});

        //jumlahkan
        Integer jumlah = cursor.getCount();
        String id="";
        // Collects the ids from the first query so the fallback can skip rows that were already
        // listed.
        ArrayList<String> sameid = new ArrayList<String>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QueryData queryData = new QueryData();
            id=cursor.getString(0);
            sameid.add(id);
            queryData.setArab("\n" + cursor.getString(3) + "<br/> (" + cursor.getString(6) + " " + cursor.getString(1) +":"+cursor.getString(2)+ ") " + "<p><u>المختصر في تفسير :</u> <br/>"+cursor.getString(7)+"</p>");
            // Pattern.quote makes regex characters in the word literal, and quoteReplacement does
            // the same for $ and backslash. The replacement uses the word as typed, so searching
            // "Allah" rewrites "allah" in the text as "Allah".
            queryData.setIndo("<p><i>"+cursor.getString(4).replaceAll("(?i)"+Pattern.quote(word), Matcher.quoteReplacement("<font color='#C71585'><b>"+word+"</b></font>"))+"</i></p>");
            arrayList.add(queryData);
            cursor.moveToNext();
        }

        // The substring fallback runs only when the whole-word query returned no rows. Its
        // highlight is colored but not bold.
        if (cursor.getCount()<1){
            cursor.close();
            cursor = database.rawQuery(query2, new String[]{"%"+word+"%"});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                if(sameid.contains(cursor.getString(0))==false) {
                    QueryData queryData = new QueryData();
                    queryData.setArab("\n" + cursor.getString(3) + "<br/> (" + cursor.getString(6) + " " + cursor.getString(1) + ":" + cursor.getString(2) + ") " + "<p><u>المختصر في تفسير :</u> <br/>" + cursor.getString(7) + "</p>");
                    queryData.setIndo("<p><i>" + cursor.getString(4).replaceAll("(?i)" + Pattern.quote(word), Matcher.quoteReplacement("<font color='#C71585'>" + word + "</font>")) + "</i></p>");
                    arrayList.add(queryData);
                }
                cursor.moveToNext();
            }
        }

        // The message is added only when both queries found nothing. jumlah keeps the first count
        // after the cursor variable is reused.
        if (cursor.getCount()==0 && jumlah==0){
            QueryData queryData = new QueryData();
            queryData.setIndo("maaf kata '"+word+"' tidak ditemukan dalam kamus.\n" +
                    "saran: silakan gunakan padanan kata yang lain atau mengurangi/menambah imbuhan pada kata tersebut\n" +
                    "\nUntuk mengaktifkan keyboard Arab baca catatan di menu About. Jika masih kesulitan menggunakan aplikasi silahkan kontak kami via WA di menu 'About' aplikasi");
            arrayList.add(queryData);

        }
        Log.i("query", query2 );
        cursor.close();
        return arrayList;
    }


    /**
     * Loads one verse by id and returns three strings in this order: the verse display line, an
     * HTML block of notes, and a short reference for copying. If the id matches no row, the list
     * is empty.
     */
    public ArrayList<String> getAyatQuran(Integer id) {
        ArrayList<String> arrayList = new ArrayList<>();
        String notes="";

        // id is an Integer, so concatenating it yields only digits or "null".
        String query="SELECT * FROM " + TABLE_QURAN + " where ID="+id;
        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Quran column 1 is matched against id_surah and column 2 against id_ayah to find the
            // ghoribulquran entries for this verse.
            String query2 = "SELECT * FROM " + TABLE_GHORIBUL_QURAN + " where id_surah=" + cursor.getString(1) + " and id_ayah="+cursor.getString(2);
            Cursor cursor2 = database.rawQuery(query2, null);
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                // Each ghoribulquran row adds a line "- c1:c2" ending with a break.
                notes =notes+"- "+cursor2.getString(1)+":"+cursor2.getString(2)+"<br/>";
                cursor2.moveToNext();
            }
            // When no entry exists, "--" is shown in the notes instead of an empty section.
            if (cursor2.getCount() == 0)
                notes = "--";
            cursor2.close();

            // The notes block combines the column 6 text with the ghoribulquran lines under two
            // Arabic headings.
            notes = "<p><br/><u>المختصر في تفسير :</u> <br/>" + cursor.getString(6) + "</p>" +
                    "<p> <u> غريب القرآن :</u> <br/>" + notes + "<p/>";
            String ayat = "\n" + cursor.getString(3) + "<br/> (" + cursor.getString(5) + " " + cursor.getString(2) + ":" + cursor.getString(1) + ") ";
            String copy = cursor.getString(5) + " " + cursor.getString(2) + ":" + cursor.getString(1);

            // Callers depend on this order: index 0 is the display line, 1 the notes and 2 the
            // copy reference.
            arrayList.add(ayat);
            arrayList.add(notes);
            arrayList.add(copy);

        }
        cursor.close();
        return arrayList;
    }

}
