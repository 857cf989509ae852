/*
 * Searches one dictionary source for a word and shows the hits in a list. callDatas creates an
 * AsyncTaskRunner that shows the spinner, queries getWordsArab_LisanulArab on a worker thread,
 * then builds the list adapter on the UI thread. Tapping a row opens DetailWord with the row's two
 * texts and a flag telling whether the search word starts with an Arabic character. The task reads
 * rootView and swipeContainer, which onCreateView sets, so searches need the view to exist first.
 */
package com.obvenor.mujamarob.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvenor.mujamarob.DetailWord;
import com.obvenor.mujamarob.R;
import com.obvenor.mujamarob.adapter.CustomListAdapterLisanulArab;
import com.obvenor.mujamarob.db.DatabaseAccess2;
import com.obvenor.mujamarob.db.QueryData;

import java.util.ArrayList;

public class LisanulArab extends Fragment {
    private ListView list_query;
    private ArrayList ar_words;
    private ArrayList wordsArab, data;
    private CustomListAdapterLisanulArab adapter_arab;

    private SwipeRefreshLayout swipeContainer;

    View rootView;
    /**
     * Exclusive lower limit used by isArab.
     */
    private char char_arab_terkecil = '\u0600';
    /**
     * Inclusive upper limit used by isArab.
     */
    private char char_arab_terbesar = '\u06FF';

    /**
     * An empty starting list keeps ar_words non-null until the first search runs.
     */
    public LisanulArab() { ar_words = new ArrayList<>(); }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (Build.VERSION.SDK_INT < 21){
            // Older devices get their own layout. Both layouts need the swipeContainer and
            // lv_result ids.
            rootView = inflater.inflate(R.layout.layout_listview_old, container, false);
        } else {
            rootView = inflater.inflate(R.layout.layout_listview, container, false);
        }

        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
        // This huge trigger distance leaves the spinner under the task's control instead of a pull
        // gesture.
        swipeContainer.setDistanceToTriggerSync(999999);

        return rootView;
    }

    /**
     * Created fresh for each search. The background step returns the rows and the UI-thread step
     * shows them.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, ArrayList> {
        String word = "";

        @Override
        protected void onPreExecute() {
            swipeContainer.setRefreshing(true);
        }

        @Override
        protected ArrayList doInBackground(String... params) {
            // Kept in this task's field so onPostExecute picks its branch from the same word.
            word = params[0];
            // Passing null throws at equals. An empty word skips the database and returns an empty
            // list.
            if (!word.equals("") && word.length() > 0) {
                DatabaseAccess2 databaseAccess = DatabaseAccess2.getInstance(getContext());
                // The connection is opened here and closed after both branches below.
                databaseAccess.open();
                // terjemah huruf pertama
                char huruf1 = word.toLowerCase().charAt(0);

                // A first character outside U+0601 to U+06FF skips the database and gives one
                // placeholder row. For example, "cat" gives "'<b>cat</b>' not found".
                if (!isArab(huruf1)) {
                    ar_words = new ArrayList();
                    QueryData tes = new QueryData();
                    tes.setIndo("'<b>" + word + "</b>' not found");
                    ar_words.add(tes);
                } else {
                    // Apostrophes are removed before querying; for example, "ab'd" becomes "abd".
                    ar_words = databaseAccess.getWordsArab_LisanulArab(word.replace("'",""));
                }
                databaseAccess.close();
            } else {
                ar_words = new ArrayList();
            }
            // The returned list is also kept in ar_words as the most recent rows.
            return ar_words;
        }


        @Override
        protected void onPostExecute(ArrayList result) {
            // execution of result of Long time consuming operation
            // Update the user interface
            if (word.length() > 0) {
                // ubah jadi huruf kecil semua & ambil huruf pertama
                char cari = word.toLowerCase().charAt(0);
                // Evaluated once per search and made final so the row listener can read it.
                final boolean isArab = isArab(cari);

                // populating listview
                list_query = rootView.findViewById(R.id.lv_result);

                // A new adapter per search drops the previous rows.
                adapter_arab = new CustomListAdapterLisanulArab(getContext(), result);

                list_query.setAdapter(adapter_arab);
                // Long-press context menu support, registered again on each search.
                registerForContextMenu(list_query);
                list_query.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row object, fetched from the adapter by position.
                        QueryData data = (QueryData) list_query.getItemAtPosition(position);

                        Intent intent = new Intent(getContext(), DetailWord.class);
                        Bundle extra = new Bundle();
                        extra.putBoolean("isArab", isArab);
                        // Stored text holding a literal backslash-r-backslash-n becomes a real
                        // line break, so "a\r\nb" becomes "a", a newline, then "b". This string
                        // comes from getIndo() but goes under the "arab" key.
                        extra.putString("arab", data.getIndo().replace("\\r\\n", "\n"));
                        // The "indo" key carries getArab(); any edit here must keep this crossed
                        // pairing.
                        extra.putString("indo", data.getArab());
                        intent.putExtras(extra);
                        // Request code 103 identifies this launch in a result callback.
                        startActivityForResult(intent, 103);
                    }
                });

                adapter_arab.notifyDataSetChanged();
            } else {
                // Reached for an empty word, where the empty result clears the list. An item
                // listener from an earlier search stays attached.
                list_query = rootView.findViewById(R.id.lv_result);
                adapter_arab = new CustomListAdapterLisanulArab(getContext(), result);

                list_query.setAdapter(adapter_arab);
                registerForContextMenu(list_query);

                adapter_arab.notifyDataSetChanged();
            }
            // Hides the spinner after either branch.
            swipeContainer.setRefreshing(false);
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

    /**
     * Each call makes a new task because an AsyncTask runs only once. Tasks started with execute
     * run one after another, so results arrive in the order requested.
     */
    public void callDatas(String word) {
        AsyncTaskRunner runner = new AsyncTaskRunner();
        runner.execute(word);

    }

    /**
     * A char above U+0600 up to U+06FF counts as Arabic. U+0600 itself and everything outside
     * that range do not.
     */
    private boolean isArab(char cari) {
        // Example: U+0600 is rejected by the first test, while U+0601 passes and returns true.
        if (cari <= char_arab_terkecil || cari > char_arab_terbesar) {
            return false;
        }
        return true;
    }

}
