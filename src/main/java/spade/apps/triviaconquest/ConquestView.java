/*
 * Runs the decade-selection screen of the conquest mode: a close button, a rules button and ten
 * decade buttons from 1900 to 1990. On creation, and again on every resume, it reads four category
 * scores for each decade from the "MyPref" shared preferences and averages them. It then locks or
 * unlocks each later decade by checking the average of the decade just before it. The 1900 button
 * is always enabled, so play starts there. Tapping an enabled decade starts SelectConquestCategory
 * with the decade passed as a "yearString" extra. Because the locks are re-evaluated in onResume,
 * coming back from another screen checks them against whatever scores are stored at that moment.
 */
package spade.apps.triviaconquest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * The activity is its own click listener for all twelve buttons, and onClick tells them apart by
 * object reference.
 */
public class ConquestView extends Activity implements View.OnClickListener{

    /**
     * These fields are assigned in onCreate and read by onResume and onClick. button1 closes the
     * screen, button2 opens the rules dialog, and each yearNNNN button stands for the decade in
     * its field name.
     */
    ImageButton button1, button2, button1900, button1910, button1920, button1930, button1940,
            button1950, button1960, button1970, button1980, button1990;

    /**
     * Binds the views and registers the listener, then runs the same unlock evaluation that
     * onResume repeats.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null
        // and the setOnClickListener calls fail.
        setContentView(R.layout.conquest_view);

        // The two control buttons use the closeButtonCV and infoButtonCV ids; the ten decade
        // buttons follow the year<NNNN>ButtonSC id pattern.
        button1 = findViewById(R.id.closeButtonCV);
        button1.setOnClickListener(this);

        button2 = findViewById(R.id.infoButtonCV);
        button2.setOnClickListener(this);

        button1900 = findViewById(R.id.year1900ButtonSC);
        button1900.setOnClickListener(this);

        button1910 = findViewById(R.id.year1910ButtonSC);
        button1910.setOnClickListener(this);

        button1920 = findViewById(R.id.year1920ButtonSC);
        button1920.setOnClickListener(this);

        button1930 = findViewById(R.id.year1930ButtonSC);
        button1930.setOnClickListener(this);

        button1940 = findViewById(R.id.year1940ButtonSC);
        button1940.setOnClickListener(this);

        button1950 = findViewById(R.id.year1950ButtonSC);
        button1950.setOnClickListener(this);

        button1960 = findViewById(R.id.year1960ButtonSC);
        button1960.setOnClickListener(this);

        button1970 = findViewById(R.id.year1970ButtonSC);
        button1970.setOnClickListener(this);

        button1980 = findViewById(R.id.year1980ButtonSC);
        button1980.setOnClickListener(this);

        button1990 = findViewById(R.id.year1990ButtonSC);
        button1990.setOnClickListener(this);

        // getInt falls back silently to 0 for an absent key, so these key names must match exactly
        // the ones the scores are stored under. Otherwise a decade reads as never played and stays
        // locked.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Each decade has four keys of the form score<Category><year>, for History, Technology,
        // Food and Sports. A decade that has no stored scores reads as 0 in all four.
        int hI1900 = pref.getInt("scoreHistory1900", 0);
        int tI1900 = pref.getInt("scoreTechnology1900", 0);
        int fI1900 = pref.getInt("scoreFood1900", 0);
        int sI1900 = pref.getInt("scoreSports1900", 0);
        // Plain int sum of the four categories for this decade, before averaging.
        int combinedProgress1900 = hI1900 + tI1900 + fI1900 + sI1900;
        // Integer division truncates the mean. Scores of 80, 70, 60 and 90 sum to 300 and give 75.
        // Scores of 70, 70, 70 and 69 sum to 279 and give 69, not 69.75, so that decade still
        // counts as below the threshold.
        int finalProgress1900 = combinedProgress1900/4;

        // Each following decade repeats the same sum and average, differing only in the year
        // suffix of its keys.
        int hI1910 = pref.getInt("scoreHistory1910", 0);
        int tI1910 = pref.getInt("scoreTechnology1910", 0);
        int fI1910 = pref.getInt("scoreFood1910", 0);
        int sI1910 = pref.getInt("scoreSports1910", 0);
        int combinedProgress1910 = hI1910 + tI1910 + fI1910 + sI1910;
        int finalProgress1910 = combinedProgress1910/4;

        int hI1920 = pref.getInt("scoreHistory1920", 0);
        int tI1920 = pref.getInt("scoreTechnology1920", 0);
        int fI1920 = pref.getInt("scoreFood1920", 0);
        int sI1920 = pref.getInt("scoreSports1920", 0);
        int combinedProgress1920 = hI1920 + tI1920 + fI1920 + sI1920;
        int finalProgress1920 = combinedProgress1920/4;

        int hI1930 = pref.getInt("scoreHistory1930", 0);
        int tI1930 = pref.getInt("scoreTechnology1930", 0);
        int fI1930 = pref.getInt("scoreFood1930", 0);
        int sI1930 = pref.getInt("scoreSports1930", 0);
        int combinedProgress1930 = hI1930 + tI1930 + fI1930 + sI1930;
        int finalProgress1930 = combinedProgress1930/4;

        int hI1940 = pref.getInt("scoreHistory1940", 0);
        int tI1940 = pref.getInt("scoreTechnology1940", 0);
        int fI1940 = pref.getInt("scoreFood1940", 0);
        int sI1940 = pref.getInt("scoreSports1940", 0);
        int combinedProgress1940 = hI1940 + tI1940 + fI1940 + sI1940;
        int finalProgress1940 = combinedProgress1940/4;

        int hI1950 = pref.getInt("scoreHistory1950", 0);
        int tI1950 = pref.getInt("scoreTechnology1950", 0);
        int fI1950 = pref.getInt("scoreFood1950", 0);
        int sI1950 = pref.getInt("scoreSports1950", 0);
        int combinedProgress1950 = hI1950 + tI1950 + fI1950 + sI1950;
        int finalProgress1950 = combinedProgress1950/4;

        int hI1960 = pref.getInt("scoreHistory1960", 0);
        int tI1960 = pref.getInt("scoreTechnology1960", 0);
        int fI1960 = pref.getInt("scoreFood1960", 0);
        int sI1960 = pref.getInt("scoreSports1960", 0);
        int combinedProgress1960 = hI1960 + tI1960 + fI1960 + sI1960;
        int finalProgress1960 = combinedProgress1960/4;

        int hI1970 = pref.getInt("scoreHistory1970", 0);
        int tI1970 = pref.getInt("scoreTechnology1970", 0);
        int fI1970 = pref.getInt("scoreFood1970", 0);
        int sI1970 = pref.getInt("scoreSports1970", 0);
        int combinedProgress1970 = hI1970 + tI1970 + fI1970 + sI1970;
        int finalProgress1970 = combinedProgress1970/4;

        int hI1980 = pref.getInt("scoreHistory1980", 0);
        int tI1980 = pref.getInt("scoreTechnology1980", 0);
        int fI1980 = pref.getInt("scoreFood1980", 0);
        int sI1980 = pref.getInt("scoreSports1980", 0);
        int combinedProgress1980 = hI1980 + tI1980 + fI1980 + sI1980;
        int finalProgress1980 = combinedProgress1980/4;

        int hI1990 = pref.getInt("scoreHistory1990", 0);
        int tI1990 = pref.getInt("scoreTechnology1990", 0);
        int fI1990 = pref.getInt("scoreFood1990", 0);
        int sI1990 = pref.getInt("scoreSports1990", 0);
        int combinedProgress1990 = hI1990 + tI1990 + fI1990 + sI1990;
        int finalProgress1990 = combinedProgress1990/4;

        // 1900 has no earlier decade to gate it, so it is enabled unconditionally and keeps the
        // image set in the layout.
        button1900.setEnabled(true);

        // A decade unlocks once the previous decade's average score reaches 70
        if (finalProgress1900 < 70){
            // Locking does two things: it disables the button, so the button no longer delivers
            // clicks to onClick, and it swaps the button's picture for the lock icon.
            button1910.setEnabled(false);
            button1910.setImageResource(R.drawable.ic_lock);
        }
        else{
            // Both branches set the enabled state and the image explicitly, so the button ends up
            // correct even if an earlier pass had locked it.
            button1910.setEnabled(true);
            button1910.setImageResource(R.drawable.ic_1910);
        }

        // Each block checks the average of decade N and gates decade N+10. The chain is not
        // cumulative: for example, 1930 unlocks from the 1920 average alone, even if 1910 is below
        // 70.
        if (finalProgress1910 < 70){
            button1920.setEnabled(false);
            button1920.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1920.setEnabled(true);
            button1920.setImageResource(R.drawable.ic_1920);
        }

        if (finalProgress1920 < 70){
            button1930.setEnabled(false);
            button1930.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1930.setEnabled(true);
            button1930.setImageResource(R.drawable.ic_1930);
        }

        if (finalProgress1930 < 70){
            button1940.setEnabled(false);
            button1940.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1940.setEnabled(true);
            button1940.setImageResource(R.drawable.ic_1940);
        }

        if (finalProgress1940 < 70){
            button1950.setEnabled(false);
            button1950.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1950.setEnabled(true);
            button1950.setImageResource(R.drawable.ic_1950);
        }

        if (finalProgress1950 < 70){
            button1960.setEnabled(false);
            button1960.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1960.setEnabled(true);
            button1960.setImageResource(R.drawable.ic_1960);
        }

        if (finalProgress1960 < 70){
            button1970.setEnabled(false);
            button1970.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1970.setEnabled(true);
            button1970.setImageResource(R.drawable.ic_1970);
        }

        if (finalProgress1970 < 70){
            button1980.setEnabled(false);
            button1980.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1980.setEnabled(true);
            button1980.setImageResource(R.drawable.ic_1980);
        }

        // This is the final gate, because 1990 is the last decade button on the screen.
        if (finalProgress1980 < 70){
            button1990.setEnabled(false);
            button1990.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1990.setEnabled(true);
            button1990.setImageResource(R.drawable.ic_1990);
        }
    }

    /**
     * Android calls onResume after onCreate and again whenever the activity returns to the
     * foreground, such as after backing out of SelectConquestCategory. This repeat of the unlock
     * logic therefore picks up scores stored in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reads the preferences fresh on each resume instead of reusing values computed in
        // onCreate.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        int hI1900 = pref.getInt("scoreHistory1900", 0);
        int tI1900 = pref.getInt("scoreTechnology1900", 0);
        int fI1900 = pref.getInt("scoreFood1900", 0);
        int sI1900 = pref.getInt("scoreSports1900", 0);
        int combinedProgress1900 = hI1900 + tI1900 + fI1900 + sI1900;
        int finalProgress1900 = combinedProgress1900/4;

        int hI1910 = pref.getInt("scoreHistory1910", 0);
        int tI1910 = pref.getInt("scoreTechnology1910", 0);
        int fI1910 = pref.getInt("scoreFood1910", 0);
        int sI1910 = pref.getInt("scoreSports1910", 0);
        int combinedProgress1910 = hI1910 + tI1910 + fI1910 + sI1910;
        int finalProgress1910 = combinedProgress1910/4;

        int hI1920 = pref.getInt("scoreHistory1920", 0);
        int tI1920 = pref.getInt("scoreTechnology1920", 0);
        int fI1920 = pref.getInt("scoreFood1920", 0);
        int sI1920 = pref.getInt("scoreSports1920", 0);
        int combinedProgress1920 = hI1920 + tI1920 + fI1920 + sI1920;
        int finalProgress1920 = combinedProgress1920/4;

        int hI1930 = pref.getInt("scoreHistory1930", 0);
        int tI1930 = pref.getInt("scoreTechnology1930", 0);
        int fI1930 = pref.getInt("scoreFood1930", 0);
        int sI1930 = pref.getInt("scoreSports1930", 0);
        int combinedProgress1930 = hI1930 + tI1930 + fI1930 + sI1930;
        int finalProgress1930 = combinedProgress1930/4;

        int hI1940 = pref.getInt("scoreHistory1940", 0);
        int tI1940 = pref.getInt("scoreTechnology1940", 0);
        int fI1940 = pref.getInt("scoreFood1940", 0);
        int sI1940 = pref.getInt("scoreSports1940", 0);
        int combinedProgress1940 = hI1940 + tI1940 + fI1940 + sI1940;
        int finalProgress1940 = combinedProgress1940/4;

        int hI1950 = pref.getInt("scoreHistory1950", 0);
        int tI1950 = pref.getInt("scoreTechnology1950", 0);
        int fI1950 = pref.getInt("scoreFood1950", 0);
        int sI1950 = pref.getInt("scoreSports1950", 0);
        int combinedProgress1950 = hI1950 + tI1950 + fI1950 + sI1950;
        int finalProgress1950 = combinedProgress1950/4;

        int hI1960 = pref.getInt("scoreHistory1960", 0);
        int tI1960 = pref.getInt("scoreTechnology1960", 0);
        int fI1960 = pref.getInt("scoreFood1960", 0);
        int sI1960 = pref.getInt("scoreSports1960", 0);
        int combinedProgress1960 = hI1960 + tI1960 + fI1960 + sI1960;
        int finalProgress1960 = combinedProgress1960/4;

        int hI1970 = pref.getInt("scoreHistory1970", 0);
        int tI1970 = pref.getInt("scoreTechnology1970", 0);
        int fI1970 = pref.getInt("scoreFood1970", 0);
        int sI1970 = pref.getInt("scoreSports1970", 0);
        int combinedProgress1970 = hI1970 + tI1970 + fI1970 + sI1970;
        int finalProgress1970 = combinedProgress1970/4;

        int hI1980 = pref.getInt("scoreHistory1980", 0);
        int tI1980 = pref.getInt("scoreTechnology1980", 0);
        int fI1980 = pref.getInt("scoreFood1980", 0);
        int sI1980 = pref.getInt("scoreSports1980", 0);
        int combinedProgress1980 = hI1980 + tI1980 + fI1980 + sI1980;
        int finalProgress1980 = combinedProgress1980/4;

        int hI1990 = pref.getInt("scoreHistory1990", 0);
        int tI1990 = pref.getInt("scoreTechnology1990", 0);
        int fI1990 = pref.getInt("scoreFood1990", 0);
        int sI1990 = pref.getInt("scoreSports1990", 0);
        int combinedProgress1990 = hI1990 + tI1990 + fI1990 + sI1990;
        int finalProgress1990 = combinedProgress1990/4;

        // Same rules as in onCreate. Any change to the threshold, the key names or the images must
        // be made in both places, or the first display and later resumes will disagree.
        button1900.setEnabled(true);

        // A decade averaging exactly 70 unlocks the next one, since only values below 70 lock it.
        if (finalProgress1900 < 70){
            button1910.setEnabled(false);
            button1910.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1910.setEnabled(true);
            button1910.setImageResource(R.drawable.ic_1910);
        }

        if (finalProgress1910 < 70){
            button1920.setEnabled(false);
            button1920.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1920.setEnabled(true);
            button1920.setImageResource(R.drawable.ic_1920);
        }

        if (finalProgress1920 < 70){
            button1930.setEnabled(false);
            button1930.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1930.setEnabled(true);
            button1930.setImageResource(R.drawable.ic_1930);
        }

        if (finalProgress1930 < 70){
            button1940.setEnabled(false);
            button1940.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1940.setEnabled(true);
            button1940.setImageResource(R.drawable.ic_1940);
        }

        if (finalProgress1940 < 70){
            button1950.setEnabled(false);
            button1950.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1950.setEnabled(true);
            button1950.setImageResource(R.drawable.ic_1950);
        }

        if (finalProgress1950 < 70){
            button1960.setEnabled(false);
            button1960.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1960.setEnabled(true);
            button1960.setImageResource(R.drawable.ic_1960);
        }

        if (finalProgress1960 < 70){
            button1970.setEnabled(false);
            button1970.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1970.setEnabled(true);
            button1970.setImageResource(R.drawable.ic_1970);
        }

        if (finalProgress1970 < 70){
            button1980.setEnabled(false);
            button1980.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1980.setEnabled(true);
            button1980.setImageResource(R.drawable.ic_1980);
        }

        if (finalProgress1980 < 70){
            button1990.setEnabled(false);
            button1990.setImageResource(R.drawable.ic_lock);
        }
        else{
            button1990.setEnabled(true);
            button1990.setImageResource(R.drawable.ic_1990);
        }
    }

    /**
     * Dispatches by comparing the clicked view with the stored button references. A view that
     * matches none of them falls through every branch, and nothing happens.
     */
    @Override
    public void onClick(View v) {
        if (v == button1){
            // Closes this screen and returns to whatever activity sits below it on the back stack.
            finish();
        }
        else if (v == button2){
            // A new rules dialog is built on each tap of the info button.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // The dialog is not cancelable, so a back press or a touch outside it does not close
            // it; the Done button is the only way out.
            alert.setCancelable(false);
            alert.setTitle("Game Rules");
            // The text describes the 70% rule. The code enforces it as an average of at least 70
            // across the previous decade's four category scores.
            alert.setMessage("You have 30 seconds to answer as many questions as possible. Each question you answer is worth 10 points." +
                    " You must reach 70% progress before the next decade unlocks.");
            alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only dismisses the dialog; no score or button state changes.
                    dialog.dismiss();
                }
            });
            alert.show();
        }
        else if (v == button1900){
            // Each decade branch starts the category screen with the decade as a four-digit string
            // under the "yearString" key. The receiving screen must read that same key name to
            // learn which decade was chosen.
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1900";
            ourIntent.putExtra("yearString", yearString);
            // This activity stays on the back stack, so returning lands here and triggers
            // onResume, which refreshes the locks.
            startActivity(ourIntent);
        }
        else if (v== button1910){
            // The 1910 to 1990 branches differ from the 1900 one only in the year string they
            // pass.
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1910";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v == button1920){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1920";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v == button1930){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1930";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v == button1940){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1940";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v== button1950){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1950";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v == button1960){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1960";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v == button1970){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1970";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v == button1980){
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1980";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
        else if (v== button1990){
            // Locked buttons never reach these branches, because a disabled view does not deliver
            // click events to its listener.
            Intent ourIntent = new Intent(this, SelectConquestCategory.class);
            String yearString = "1990";
            ourIntent.putExtra("yearString", yearString);
            startActivity(ourIntent);
        }
    }
}
