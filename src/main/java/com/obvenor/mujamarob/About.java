/*
 * Shows a static about screen: it sets up the toolbar, sizes the text from the font size index
 * that SettingActivity saves, and fills one TextView with HTML holding contact links and a list of
 * sources. The options menu adds no items, and every item selection goes on to the default
 * handling.
 */
package com.obvenor.mujamarob;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class About extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // The toolbar must be installed with setSupportActionBar before getSupportActionBar can
        // return it for the title and home button settings.
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("About");
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        myToolbar.setTitleTextColor(Color.WHITE);

        TextView tv_about = findViewById(R.id.tv_about);

        // This is the same preferences file and key that SettingActivity writes; the default 0
        // means Normal when nothing has been saved yet.
        SharedPreferences mypref =this.getSharedPreferences("com.muslimtekno.kamusarabindonesia.pref",Context.MODE_PRIVATE);
        Integer custom_font_size_index = mypref.getInt("font_size_index",0);

        // Index 0, 1 and 2 map to 14, 16 and 18 sp; any other index, including 3, keeps the size
        // set in the layout.
        if (custom_font_size_index == 0){
            tv_about.setTextSize(14);
        }else if (custom_font_size_index == 1){
            tv_about.setTextSize(16);
        }else if (custom_font_size_index == 2){
            tv_about.setTextSize(18);
        }


        // Html.fromHtml turns the markup into styled text with link spans for the anchor tags;
        // HTML treats the newlines in the string as whitespace, so only the br tags break lines.
        tv_about.setText(Html.fromHtml(
                "<b>Info! </b>If you found a typo or wrong text / meaning in this app please chat admin by whatsapp : " +
                        "<a href=\"https://api.whatsapp.com/send?phone=620000000000&text=السلام عليكم, AppDeveloper\">620000000000 (click)</a>"
                        +"<br><br>\n"
                        +"لو سمحتم، إذا وجدتم أخطاء من حيث الكتابة أو المعاني التي تخالف المنهج الصحيح في هذا المعجم فأخبرني لأصلحها,جزاكم الله خيرا"
                        +"<br>\n"
                        +"<br>\n"
                        +"This is free app and no ads. <br>\n"
                        +"معاجم العرب : "+"<br><br>\n"
                        +"١. معجم الغني<br>\n"
                        +"٢. معجم اللغة العربية المعاصرة<br>\n"
                        +"٣. المعجم الوسيط<br>\n"
                        +"٤. المحيط<br>\n"
                        +"٥. مختار الصحاح<br>\n"
                        +"٦. لسان العرب<br>\n"
                        +"٧. السراج في بيان غريب القرآن <br>\n"
                        +"٨. المختصر في تفسير القرآن الكريم"+"<br>\n"

                        +"<br>\n"
                        +"Email : "
                        + "<a href=\"mailto:android@app-developer.example\" target=\"_top\">android@app-developer.example</a>"+"<br>\n"
                        +"<b>App Developer</b>")
        );
        // Without LinkMovementMethod the link spans are drawn but taps on them are not handled, so
        // the chat and mailto links would not open.
        tv_about.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Both listed ids only break, so every item reaches the superclass handler.
        switch (id)
        {
            case R.id.action_share:
                break;
            case android.R.id.home:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
