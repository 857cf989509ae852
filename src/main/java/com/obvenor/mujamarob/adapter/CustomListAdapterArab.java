/*
 * Fills one list row per QueryData element. It inflates the chosen row layout only when no
 * recycled view is supplied, then sets tv_arab and tv_indo from the element's arab and indo
 * fields, each parsed as HTML. The protected constructor lets a subclass supply a different row
 * layout that has the same two ids.
 */
package com.obvenor.mujamarob.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvenor.mujamarob.R;
import com.obvenor.mujamarob.db.QueryData;

import java.util.ArrayList;

/**
 * Shows each QueryData row's arab and indo texts as HTML; a null field shows nothing. This row
 * puts the verse (indo) above its notes (arab).
 */
public class CustomListAdapterArab extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Raw list: every element must be a QueryData, or getView throws on the cast.
     */
    private final ArrayList list;
    private final int rowLayout;

    public CustomListAdapterArab(Context context, ArrayList list) {
        this(context, list, R.layout.list_row_arab);
    }

    protected CustomListAdapterArab(Context context, ArrayList list, int rowLayout) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which matches the id that Searches.tap passes to
        // performItemClick.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; both text views are always overwritten below, so no text
        // from an earlier row remains.
        if (convertView == null) {
            convertView = inflater.inflate(rowLayout, parent, false);
        }
        QueryData data = (QueryData) list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_arab)).setText(html(data.getArab()));
        ((TextView) convertView.findViewById(R.id.tv_indo)).setText(html(data.getIndo()));
        return convertView;
    }

    private static CharSequence html(String text) {
        // A null field becomes an empty string, which both clears a recycled view and makes
        // Searches.rows skip that view.
        return text == null ? "" : Html.fromHtml(text);
    }
}
