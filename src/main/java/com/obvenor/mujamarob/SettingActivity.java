/*
 * Shows and edits two saved choices, font size and dark mode, each stored as a radio button index
 * in the private preferences file that About also reads. onCreate turns the stored indexes into
 * labels and wires three rows to open the font dialog, the dark mode dialog or the about screen.
 * Each dialog checks the radio button at the stored index; on save it writes the checked button's
 * position back, refreshes the row label and shows a toast. Saving dark mode also applies it at
 * once through AppCompatDelegate, using getIdDarkModebypref to turn the index into a night mode
 * constant.
 */
package com.obvenor.mujamarob;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class SettingActivity extends AppCompatActivity {

    /**
     * Clickable rows that open the font dialog, the dark mode dialog and the about screen.
     */
    LinearLayout ll_darkm,ll_font,ll_about;
    /**
     * Set in onCreate and used by both dialogs, so neither dialog can be shown before onCreate has
     * run.
     */
    SharedPreferences mypref;
    /**
     * TextViews showing the current font size and dark mode labels; both are refreshed after a
     * save in the matching dialog.
     */
    TextView ll_darkmode, ll_fontsize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_view);

        String dark_mode_text ="", fontsize_text="";

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        myToolbar.setTitleTextColor(Color.WHITE);


        // Same file name that About uses; both keys read below default to 0 when absent.
        mypref =this.getSharedPreferences("com.muslimtekno.kamusarabindonesia.pref",Context.MODE_PRIVATE);
        ll_font = findViewById(R.id.ll_font_settings);
        ll_darkm = findViewById(R.id.ll_dark_mode);
        ll_about = findViewById(R.id.ll_about);
        ll_fontsize = findViewById(R.id.ll_fontsize);
        ll_darkmode = findViewById(R.id.ll_darkmode);


        // Maps index to label. Font indexes 0 to 3 are Normal, Medium, Large and Extra Large; dark
        // mode indexes 0 to 3 are At Night, Disable, Always On and Follow System. An index outside
        // 0 to 3 leaves the label empty.
        Integer custom_font_size_index = mypref.getInt("font_size_index",0);
        Integer dark_mode_index = mypref.getInt("dark_mode_index",0);
        if (custom_font_size_index == 0){
            fontsize_text = "Normal";
        }else if (custom_font_size_index == 1){
            fontsize_text = "Medium";
        }else if (custom_font_size_index == 2){
            fontsize_text = "Large";
        }else if (custom_font_size_index == 3){
            fontsize_text = "Extra Large";
        }
        if (dark_mode_index == 0){
            dark_mode_text = "At Night";
        }else if (dark_mode_index == 1){
            dark_mode_text = "Disable";
        }else if (dark_mode_index == 2){
            dark_mode_text = "Always On";
        }else if (dark_mode_index == 3){
            dark_mode_text = "Follow System";
        }
        ll_fontsize.setText(fontsize_text);
        ll_darkmode.setText(dark_mode_text);



        ll_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_setting();
            }
        });
        ll_darkm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_dark_mode();
            }
        });
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_about();
            }
        });


    }
    private void show_about(){
        Intent intent = new Intent(this,About.class);
        startActivity(intent);
    }
    private void show_setting()
    {
        // The radio buttons are found by child position, so their order in the layout must match
        // the stored indexes and the labels used here and in onCreate.
        View textFontDialog = getLayoutInflater().inflate(R.layout.dialog_font_setting, null);

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this,R.style.AlertDialogDayNight).setView(textFontDialog);
        final RadioGroup radioGroup = textFontDialog.findViewById(R.id.rg_font_setting);
        // Preselects the saved choice; with nothing saved, the first child is checked.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(mypref.getInt("font_size_index", 0));
        radioButton.setChecked(true);

        // The dialog is not cancelable, so it closes only through Kembali or Simpan.
        dialog_builder.setCancelable(false)
                .setTitle("PILIH UKURAN FONT")
                .setNegativeButton("Kembali", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Converts the checked button id to its position in the group, and that
                        // position is the value stored. For example, checking the third button
                        // saves 2, which About turns into 18 sp.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        View radioButtonf = radioGroup.findViewById(selectedId);
                        int index = radioGroup.indexOfChild(radioButtonf);

                        // commit writes synchronously, so the new index is stored before the label
                        // and toast update.
                        mypref.edit().putInt("font_size_index",index).commit();

                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        LayoutInflater inflater = getLayoutInflater();

                        String fontsize_text1 = "";
                        if (index == 0){
                            fontsize_text1 = "Normal";
                        }else if (index == 1){
                            fontsize_text1 = "Medium";
                        }else if (index == 2){
                            fontsize_text1 = "Large";
                        }else if (index == 3){
                            fontsize_text1 = "Extra Large";
                        }
                        ll_fontsize.setText(fontsize_text1);

                        View customToastroot = inflater.inflate(R.layout.toast_icon_text, null);
                        TextView message = customToastroot.findViewById(R.id.message);
                        message.setText("Font Size : " + fontsize_text1);
                        ImageView icon = customToastroot.findViewById(R.id.icon);
                        icon.setImageResource(R.drawable.ic_done);
                        toast.setView(customToastroot); //This is how you set a custom toast view.
                        toast.show();
                    }
                });

        AlertDialog dialog = dialog_builder.create();
        // The window animation is set on the created dialog before show, so it applies to the
        // opening transition.
        dialog.getWindow().getAttributes().windowAnimations =  android.R.style.Animation_Dialog;
        dialog.show();
    }
    private void show_dark_mode()
    {
        View darkModeDialog = getLayoutInflater().inflate(R.layout.dialog_dark_mode, null);

        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this,R.style.AlertDialogDayNight).setView(darkModeDialog);
        final RadioGroup radioGroup = darkModeDialog.findViewById(R.id.rg_dark_mode);
        // Same positional preselect as the font dialog, using dark_mode_index instead.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(mypref.getInt("dark_mode_index", 0));
        radioButton.setChecked(true);

        dialog_builder.setCancelable(false)
                .setTitle("Dark Mode")
                .setNegativeButton("Kembali", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        View radioButtonf = radioGroup.findViewById(selectedId);
                        int index = radioGroup.indexOfChild(radioButtonf);

                        mypref.edit().putInt("dark_mode_index",index).commit();

                        // setDefaultNightMode sets the mode for the whole app, and applyDayNight
                        // applies it to this activity right away. For example, index 2 becomes
                        // MODE_NIGHT_YES.
                        AppCompatDelegate.setDefaultNightMode(getIdDarkModebypref(index));
                        getDelegate().applyDayNight();

                        String dark_mode_text1 = "";
                        if (index == 0){
                            dark_mode_text1 = "At Night";
                        }else if (index == 1){
                            dark_mode_text1 = "Disable";
                        }else if (index == 2){
                            dark_mode_text1 = "Always On";
                        }else if (index == 3){
                            dark_mode_text1 = "Follow System";
                        }

                        ll_darkmode.setText(dark_mode_text1);

                        // Confirms the saved choice with the same custom icon toast layout used
                        // for the font setting.
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.toast_icon_text, null);
                        TextView message = customToastroot.findViewById(R.id.message);
                        message.setText("Dark Mode : " + dark_mode_text1);
                        ImageView icon = customToastroot.findViewById(R.id.icon);
                        icon.setImageResource(R.drawable.ic_done);
                        toast.setView(customToastroot); //This is how you set a custom toast view.
                        toast.show();
                    }
                });

        AlertDialog dialog = dialog_builder.create();
        dialog.getWindow().getAttributes().windowAnimations =  android.R.style.Animation_Dialog;
        dialog.show();
    }
    /**
     * Maps a stored dark mode index to an AppCompatDelegate night mode: 0 to AUTO, 1 to NO, 2 to
     * YES. Every other index, including 3 for Follow System, gives -1, the value of
     * MODE_NIGHT_FOLLOW_SYSTEM. The method is static, so it works without an activity instance.
     */
    public static int getIdDarkModebypref(int index){
        return  index == 0 ? AppCompatDelegate.MODE_NIGHT_AUTO :
                index == 1 ? AppCompatDelegate.MODE_NIGHT_NO :
                index == 2 ? AppCompatDelegate.MODE_NIGHT_YES :
                -1;
    }
}
