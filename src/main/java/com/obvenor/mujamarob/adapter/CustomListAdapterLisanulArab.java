package com.obvenor.mujamarob.adapter;

import android.content.Context;

import com.obvenor.mujamarob.R;

import java.util.ArrayList;

/**
 * The dictionaries' rows: the headword (arab) above its meaning (indo).
 */
public class CustomListAdapterLisanulArab extends CustomListAdapterArab {
    public CustomListAdapterLisanulArab(Context context, ArrayList list) {
        super(context, list, R.layout.list_row_lisanularab);
    }
}
