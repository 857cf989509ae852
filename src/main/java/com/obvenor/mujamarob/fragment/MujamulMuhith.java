/*
 * Looks up a query through DatabaseAccess2.getWordsArab_MujamulMuhith on a background task and
 * shows the matches in a list whose rows open DetailWord. callDatas starts a fresh AsyncTaskRunner
 * for each query. onPreExecute shows the swipe spinner, doInBackground queries only when the first
 * character is in the Arabic range, and onPostExecute puts a new adapter and click listener on the
 * list and hides the spinner. onCreateView must have run before callDatas, since the task reads
 * rootView and swipeContainer.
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

public class MujamulMuhith extends Fragment {
    /** The list query. */
    private ListView list_query;

    /** The data. */
    private ArrayList data;

    private ArrayList wordsArab;

    private ArrayList ar_words = new ArrayList();

    private CustomListAdapterLisanulArab adapter_arab;

    View rootView;
    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Below API 21 layout_listview_old is used; either layout must hold the swipeContainer and
        // lv_result ids looked up later.
        if (Build.VERSION.SDK_INT < 21) {
            rootView = inflater.inflate(R.layout.layout_listview_old, container, false);
        } else {
            rootView = inflater.inflate(R.layout.layout_listview, container, false);
        }

        swipeContainer = rootView.findViewById(R.id.swipeContainer);

        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
        // pull-to-refresh is effectively disabled; the spinner only shows while loading
        swipeContainer.setDistanceToTriggerSync(999999);

        return rootView;
    }

    private char char_arab_terkecil = '\u0600';
    private char char_arab_terbesar = '\u06FF';

    /**
     * Each task keeps its own query in the field word: doInBackground stores it, and onPostExecute
     * reads it to choose its branch.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, ArrayList> {
        String word = "";

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            swipeContainer.setRefreshing(true);
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected ArrayList doInBackground(String... query_indo) {
            word = query_indo[0];
            // An empty query skips the database and returns an empty list. A null query would
            // throw NullPointerException here, so callDatas needs a non-null word.
            if(word.equals("") || word.length() == 0) {
                ar_words = new ArrayList();
            }
            else {
                DatabaseAccess2 dbal_arab = DatabaseAccess2.getInstance(getContext());

                dbal_arab.open();

                // Only the first character decides: for "kitab", 'k' (0x6B) is below the range, so
                // no query runs and the list holds one not-found row.
                if(isArab(word.toLowerCase().charAt(0))) {
                    // Apostrophes are stripped from the query text first.
                    ar_words = dbal_arab.getWordsArab_MujamulMuhith(word.replace("'", ""));
                }
                else {
                    ar_words = new ArrayList();
                    QueryData qd = new QueryData();
                    qd.setIndo("'<b>" + word + "</b>' not found");
                    ar_words.add(qd);
                }
                // The database is opened and closed within this one lookup, on the worker thread.
                dbal_arab.close();
            }
            return ar_words;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(final ArrayList result) {
            if(word.length() > 0) {
                // Computed once and captured by the listener, so all rows of this result send the
                // same flag; it is false for the not-found row.
                final boolean isArab = isArab(word.toLowerCase().charAt(0));

                list_query = rootView.findViewById(R.id.lv_result);
                adapter_arab = new CustomListAdapterLisanulArab(getContext(), result);
                list_query.setAdapter(adapter_arab);
                registerForContextMenu(list_query);

                list_query.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        QueryData clickedObj = (QueryData) list_query.getItemAtPosition(position);

                        Intent intent = new Intent(getContext(), DetailWord.class);
                        Bundle extras = new Bundle();
                        extras.putBoolean("isArab", isArab);
                        // The literal "\\r\\n" matches stored backslash-r-backslash-n text and
                        // turns it into real newlines; the arab extra takes getIndo while the indo
                        // extra takes getArab.
                        extras.putString("arab", "" + clickedObj.getIndo().replace("\\r\\n", "\n"));
                        extras.putString("indo", clickedObj.getArab());
                        intent.putExtras(extras);
                        startActivityForResult(intent, 103);
                    }
                });
                adapter_arab.notifyDataSetChanged();
            }
            else {
                // An empty query lands here: the list shows the empty result and no new click
                // listener is set.
                list_query = rootView.findViewById(R.id.lv_result);
                adapter_arab = new CustomListAdapterLisanulArab(getContext(), result);
                list_query.setAdapter(adapter_arab);
                registerForContextMenu(list_query);

                adapter_arab.notifyDataSetChanged();
            }


            // Pairs with setRefreshing(true) in onPreExecute, so the spinner is visible only while
            // a task runs.
            swipeContainer.setRefreshing(false);
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onProgressUpdate(Progress[])
         */
        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    public void callDatas( String word)
    {
        // An AsyncTask instance can execute only once, so each query gets a new runner.
        new AsyncTaskRunner().execute(word);
    }

    /**
     * A character above char_arab_terkecil up to char_arab_terbesar counts; char_arab_terkecil
     * itself does not.
     */
    private boolean isArab(char c) {
        if(c > char_arab_terkecil && c <= char_arab_terbesar)
            return true;
        else
            return false;
    }
}
