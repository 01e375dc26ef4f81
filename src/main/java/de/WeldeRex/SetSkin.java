package de.WeldeRex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

/**
 * Loads skin images from the assets folder skins/<skin>/ and sets them on views; the Activity is
 * reached by casting ctx, so ctx must be an Activity for the view lookups.
 */
public class SetSkin {

    // -------------------------------------------------------- //
    // globale Variablendeklarationen und Konstruktoren         //
    // -------------------------------------------------------- //

    Context ctx = null ;                                                       // kontext
    String skin = null ;                                                       // skin
    private AssetManager man = null ;                             // assetmanager

    /**
     * This constructor leaves man and skin null, so only returnbitmap and tagesanzeige can be used
     * with it; every asset method calls man.open.
     */
    public SetSkin(Context context) {
        this.ctx = context;
    }

    public SetSkin(Context context, AssetManager mngr , String skinstring){
        this.ctx = context;
        this.man = mngr ;
        this.skin = skinstring ;
    }

    // -------------------------------------------- //
    // zur progressdialogverwendung direkte bitmap //
    // -------------------------------------------- //

    public Bitmap returnbitmap(InputStream is ,int nwidth , int nheight){

        // Scales the decoded image to exactly nwidth x nheight without keeping the aspect ratio. A
        // 200x100 source with a 50x50 target gives scale 0.25 horizontally and 0.5 vertically.
        Bitmap bitmapOrg = BitmapFactory.decodeStream(is);

        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        int newWidth = nwidth;
        int newHeight = nheight;



        // The float cast is required, since integer division would turn 50/200 into 0 and give a
        // zero scale.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                width, height, matrix, true);


        return resizedBitmap ;
    }

    // --------------------------------------------- //
    // methode zum setzen der bg-bilder von imageview//
    // --------------------------------------------- //

    public void setimage_imageview(String ordner ,String dateiname , View viewname){
    /*
     * ordner = der name des ordners in assets/skins/<skin>
     * dateiname = der name der datei ohne .png
     * viewname = der view für den das bild bestimmt ist ->(ImageView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            // Path is skins/<skin>/<ordner>/<dateiname>.png, so ordner "frmStart" and dateiname
            // "nav_top" open skins/<skin>/frmStart/nav_top.png. A missing file only prints the
            // IOException and leaves the view unchanged.
            InputStream image = man.open("skins/"+skin+"/"+ordner+"/"+dateiname+".png");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            // The cast needs an ImageView; a ClassCastException here is not caught by the
            // IOException handler.
            ImageView imagevi = (ImageView)viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does the same as setimage_imageview; transparenz is never read.
     */
    public void setimage_imageview_transp(String ordner ,String dateiname , View viewname, int transparenz){
    /*
     * ordner = der name des ordners in assets/skins/<skin>
     * dateiname = der name der datei ohne .png
     * viewname = der view für den das bild bestimmt ist ->(ImageView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * transparenz = wird nicht verwendet
     * */
        try {
            InputStream image = man.open("skins/"+skin+"/"+ordner+"/"+dateiname+".png");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            ImageView imagevi = (ImageView)viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setimage_imageview_absolute(String pfad, View viewname){
    /*
     * pfad = kompletter pfad zum bild
     * viewname = der view für den das bild bestimmt ist ->(ImageView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            // Reads from the file system instead of the assets, so it works without man and skin.
            File file = new File(pfad);
            FileInputStream fis = new FileInputStream(file);
            Bitmap imagepic = BitmapFactory.decodeStream(fis);
            ImageView imagevi = (ImageView)viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setimage_imageview_for(String ordner ,String dateiname , View viewname){
    /*
     * ordner = der name des ordners in assets/skins/<skin>
     * dateiname = der name der datei ohne .png
     * viewname = der view für den das bild bestimmt ist ->(ImageView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            InputStream image = man.open("skins/"+skin+"/"+ordner+"/"+dateiname+".png");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            ImageView imagevi = (ImageView)viewname;
            // Sets the image content, not the background as the other methods do.
            imagevi.setImageBitmap(imagepic);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------- //
    // methode zum setzen der bg-bilder von textview //
    // --------------------------------------------- //

    public void setimage_textview(String ordner ,String dateiname , View viewname){
    /*
     * ordner = der name des ordners in assets/skins/<skin>
     * dateiname = der name der datei ohne .png
     * viewname = der view für den das bild bestimmt ist ->(TextView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            InputStream image = man.open("skins/"+skin+"/"+ordner+"/"+dateiname+".png");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            // No cast, so any View type can receive the background.
            View imagevi = viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ----------------------------------------------- //
    // methode zum setzen der bg-bilder von framelayout//
    // ----------------------------------------------- //

    public void setimage_frame(String ordner ,String dateiname , View viewname){
    /*
     * ordner = der name des ordners in assets/skins/<skin>
     * dateiname = der name der datei ohne .png
     * viewname = der view für den das bild bestimmt ist ->(FrameLayout) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            InputStream image = man.open("skins/"+skin+"/"+ordner+"/"+dateiname+".png");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            // The cast requires viewname to be a FrameLayout.
            FrameLayout imagevi = (FrameLayout)viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // --------------------------- //
    // methode zum setzen eines jpg //
    // --------------------------- //

    public void wallpaper(String ordner ,String dateiname , View viewname){
    /*
     * ordner = wird nicht verwendet, das bild liegt direkt in assets/skins/<skin>
     * dateiname = der name der datei ohne .jpg
     * viewname = der view für den das bild bestimmt ist ->(TextView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            // Opens skins/<skin>/<dateiname>.jpg directly in the skin folder; ordner is not used.
            InputStream image = man.open("skins/"+skin+"/"+dateiname+".jpg");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            View imagevi = viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void wallpaper2(String ordner ,String dateiname , View viewname){
    /*
     * ordner = der name des ordners in assets/skins/<skin>
     * dateiname = der name der datei ohne .png
     * viewname = der view für den das bild bestimmt ist ->(TextView) ((Activity) this.ctx).findViewById(R.id.nav_top);
     * */
        try {
            // Same as setimage_textview, a png under the ordner subfolder.
            InputStream image = man.open("skins/"+skin+"/"+ordner+"/"+dateiname+".png");
            Bitmap imagepic = BitmapFactory.decodeStream(image);
            View imagevi = viewname;
            Drawable d_delwe = new BitmapDrawable(imagepic);
            imagevi.setBackgroundDrawable(d_delwe);
            image.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // ---------------------------------------------------- //
    // methode zum auslesen aller zu wiederholenden tage    //
    // in dem format von intern auf text                    //
    // ---------------------------------------------------- //

    public String tagesanzeige(String tagesstring){

        // re starts as one space, and a length of 1 means no day has been added yet, so the first
        // day gets no leading comma.
        String re = " "  ;

        // Only this exact string, with all seven entries in this order, maps to the single text
        // entry; the same entries in another order go through the loop and return " ".
        if (tagesstring.equals("2-7777/3-7777/4-7777/5-7777/6-7777/7-7777/1-7777/")) {

            re = " " + de.WeldeRex.main.sprachdatei.get(262);

        }else {

            // Entries look like "<digit>-<value>/"; split drops the empty piece after the final
            // slash.
            String[] splittage = tagesstring.split("/");

            for (String tag : splittage) {

                if (!(tag.contains("7777"))) {
                    // Only the first character is parsed, so day numbers must be one digit.
                    // "2-0800/3-7777/4-0800/" gives " " + Tage[2] + ", " + Tage[4].
                    String value = de.WeldeRex.main.Tage[Integer.parseInt(tag.substring(0, 1))];


                    if(re.length() != 1){
                        re = re + ", " + value ;
                    }else{
                        re = re +  value ;
                    }
                }
            }
        }
        return re ;
    }

    // -------------------------------------------------- //
    // methode zum setzen aller skinbilder, des datums     //
    // und des flugmodus-icons der startansicht            //
    // -------------------------------------------------- //

    public void skinread()

    {try {

        //Hintergrund
        InputStream bgimage = man.open("skins/"+skin+"/wallpaper.jpg");
                // Steps run in order inside one try, so a missing asset stops every step after it,
                // including the date text and the flight mode icon.
                Bitmap bild_bgimage = BitmapFactory.decodeStream(bgimage);
                FrameLayout bgi = (FrameLayout) ((Activity)ctx).findViewById(R.id.widget0);
                Drawable d_bgi = new BitmapDrawable(bild_bgimage);
                bgi.setBackgroundDrawable(d_bgi);

                bgimage.close();

        // datum formatieren

        Date datum = new Date();
        // Weekday comes from Calendar and the other fields from Date. getMonth is 0-based and
        // getYear counts from 1900, hence the +1900.
        Calendar rightNow = Calendar.getInstance();
        int dayofweek = rightNow.get(Calendar.DAY_OF_WEEK);
        int day = datum.getDate ();
        int month = datum.getMonth ();
        int year = datum.getYear() + 1900 ;

        // getMonths is indexed from 0 and getShortWeekdays by DAY_OF_WEEK from 1 to 7, so both
        // take the raw values.
        String montg = new DateFormatSymbols().getMonths()[month];
        String dayteg = new DateFormatSymbols().getShortWeekdays()[dayofweek];


        // Month is raised by one only for the numeric en_us format, after montg was already taken;
        // no zero padding is applied.
        if(de.WeldeRex.main.locale.contains("en_us")) {
            month = month+1 ;

            TextView datumtv =(TextView) ((Activity)ctx).findViewById(R.id.datum);
            String datumundrest =   dayteg+" , "+year+"/"+month+"/"+day ;
            datumtv.setText(datumundrest);
        }else {

            TextView datumtv =(TextView) ((Activity)ctx).findViewById(R.id.datum);
            String datumundrest =   dayteg+" , "+day+". "+montg+" "+year ;
            datumtv.setText(datumundrest);
        }

        InputStream is_nav_hide = man.open("skins/" + skin + "/frmAlarm/media_up.png");
                Bitmap bild_nav_hide = BitmapFactory.decodeStream(is_nav_hide);
                ImageView nav_hide = (ImageView) ((Activity) ctx).findViewById(R.id.reinraushaupt);
                Drawable d_delwe = new BitmapDrawable(bild_nav_hide);
                nav_hide.setBackgroundDrawable(d_delwe);
                is_nav_hide.close();

                // Navigationsleiste oben

                InputStream nav_topstream = man.open("skins/" + skin + "/frmStart/nav_top.png");
                Bitmap bild_nav_top = BitmapFactory.decodeStream(nav_topstream);
                Drawable d_nav_top = new BitmapDrawable(bild_nav_top);
                ImageView nav_top = (ImageView) ((Activity) ctx).findViewById(R.id.nav_top);
                nav_top.setBackgroundDrawable(d_nav_top);
                nav_topstream.close();

                //Button neuer Wecker

                InputStream newestr = man.open("skins/" + skin + "/frmStart/button_add.png");
                Bitmap bild_newe = BitmapFactory.decodeStream(newestr);
                TextView newe = (TextView) ((Activity) ctx).findViewById(R.id.neuerweckerimage);
                Drawable d_newe = new BitmapDrawable(bild_newe);
                newe.setBackgroundDrawable(d_newe);
                newestr.close();

                //Button Wecker löschen
                InputStream delwestr = man.open("skins/" + skin + "/frmStart/button_del.png");
                Bitmap bild_delwe = BitmapFactory.decodeStream(delwestr);
                TextView delwe = (TextView) ((Activity) ctx).findViewById(R.id.deleteweckerimage);
                Drawable d_delwe2 = new BitmapDrawable(bild_delwe);
                delwe.setBackgroundDrawable(d_delwe2);
                delwestr.close();

                // Button Wecker vorschau

                InputStream vorwestr = man.open("skins/" + skin + "/frmStart/button_test.png");
                Bitmap bild_vorwe = BitmapFactory.decodeStream(vorwestr);
                TextView vorwe = (TextView) ((Activity) ctx).findViewById(R.id.vorschauweckerimage);
                Drawable d_vorwe = new BitmapDrawable(bild_vorwe);
                vorwe.setBackgroundDrawable(d_vorwe);
                vorwestr.close();

                //Button Wecker bearbeiten

                InputStream bearwestr = man.open("skins/" + skin + "/frmStart/button_edit.png");
                Bitmap bild_bearwe = BitmapFactory.decodeStream(bearwestr);
                TextView bearwe = (TextView) ((Activity) ctx).findViewById(R.id.weckerbearbeitenimage);
                Drawable d_bearwe = new BitmapDrawable(bild_bearwe);
                bearwe.setBackgroundDrawable(d_bearwe);
                bearwestr.close();

                // button optionen

                InputStream optiwestr = man.open("skins/" + skin + "/frmStart/button_options.png");
                Bitmap bild_optiwe = BitmapFactory.decodeStream(optiwestr);
                TextView optiwe = (TextView) ((Activity) ctx).findViewById(R.id.optionenweckerimage);
                Drawable d_optiwe = new BitmapDrawable(bild_optiwe);
                optiwe.setBackgroundDrawable(d_optiwe);
                optiwestr.close();

                // button ende

                InputStream endewestr = man.open("skins/" + skin + "/frmStart/button_exit.png");
                Bitmap bild_endewe = BitmapFactory.decodeStream(endewestr);
                TextView endewe = (TextView) ((Activity) ctx).findViewById(R.id.beendenweckerimage);
                Drawable d_endewe = new BitmapDrawable(bild_endewe);
                endewe.setBackgroundDrawable(d_endewe);
                endewestr.close();

                // Icon Flugmodus start

        boolean isEnabled = Settings.System.getInt(ctx.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;

                if (isEnabled){
        InputStream flugstream = man.open("skins/" + skin + "/frmStart/flightmode.png");
                Bitmap flugpic = BitmapFactory.decodeStream(flugstream);
                ImageView flug = (ImageView) ((Activity) ctx).findViewById(R.id.Flugmodus);
                flug.setImageBitmap(flugpic);
                flugstream.close();
                de.WeldeRex.main.flugmode = true ;
            }else{
                InputStream flugstream = man.open("skins/" + skin + "/frmStart/flightmode_d.png");
                Bitmap flugpic = BitmapFactory.decodeStream(flugstream);
                ImageView flug = (ImageView) ((Activity) ctx).findViewById(R.id.Flugmodus);
                flug.setImageBitmap(flugpic);
                flugstream.close();
                de.WeldeRex.main.flugmode = false ;
            }

                // Icon Flugmodus ende

            } catch (IOException e2) {
        e2.printStackTrace();
    }

    }
}
