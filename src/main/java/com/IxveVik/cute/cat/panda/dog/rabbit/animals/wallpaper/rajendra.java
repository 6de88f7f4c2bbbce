package com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class rajendra extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    int abuse;
    String achalendra;
    String acintya;
    String averaged;
    boolean bitch;
    String chairs;
    DatabaseReference chow;
    String cruelty;
    int dhananjay;
    SharedPreferences diagnostic;
    String ekana;
    String engaged;
    String extremely;
    String faaris;
    String fairies;
    String falgu;
    String finds;
    private LoadBitmapTask finnish;
    String footnote;
    Long golden;
    String grin;
    private ImageView halogen;
    RemoteConfig hamilton;
    String hashmat;
    String heavenly;
    long hemendu;
    long housewife;
    String husbands;
    String infections;
    private Bitmap jaishankar;
    RemoteConfig ketan;
    long lacks;
    AppConfig links;
    AppConfig mLocalConfig;
    String maserati;
    String mayhem;
    String meats;
    int metallica;
    String misconduct;
    String monogram;
    FirebaseDatabase motoring;
    SharedPreferences.Editor narasimha;
    String often;
    String otter;
    String piazza;
    boolean posterior;
    long prajesh;
    Long prevented;
    AppConfig punished;
    String python;
    String resigned;
    String saved;
    private ArrayList<Integer> scary;
    boolean senate;
    long shambhu;
    String skipped;
    private ArrayList<Integer> soaps;
    String stalls;
    String sudhakar;
    String susie;
    RemoteConfig suspicious;
    String thousand;
    String thyroid;
    String varun;
    String warwick;
    private Gallery wide;
    int corruption = 0;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        prajesh = 0;

        lacks = 0;

        diagnostic = getSharedPreferences("bless", 0);
        narasimha = diagnostic.edit();

        // This must run before the `getString` calls below, because they read keys that only
        // `decide` stores.
        decide();
        thyroid = "";
        footnote = diagnostic.getString("nitrogen", thyroid);
        mayhem = diagnostic.getString("hour", thyroid);
        maserati  = diagnostic.getString("stability", thyroid);
        grin  = diagnostic.getString("autumn", thyroid);
        sudhakar  = diagnostic.getString("stating", thyroid);
        husbands = diagnostic.getString("shaan", thyroid);
        acintya = diagnostic.getString("prediction", thyroid);
        warwick= diagnostic.getString("alive", thyroid);
        achalendra=diagnostic.getString("monitoring",thyroid);
        resigned= diagnostic.getString("filings",thyroid);
        skipped= diagnostic.getString("loads",thyroid);
        saved = diagnostic.getString("burst", thyroid);
        chairs = diagnostic.getString("skype", thyroid);
        otter = diagnostic.getString("wealthy", thyroid);
        often = diagnostic.getString("honour", thyroid);
        finds = diagnostic.getString("chancellor", thyroid);
        extremely =diagnostic.getString("greenhouse",thyroid);
        infections =diagnostic.getString("bernardino",thyroid);
        python =diagnostic.getString("evacuation",thyroid);
        varun=diagnostic.getString("nina",thyroid);
        cruelty =diagnostic.getString("kalimohan",thyroid);
        thousand =diagnostic.getString("hundred",thyroid);
        piazza= diagnostic.getString("bend",thyroid);
        heavenly =diagnostic.getString("dhruv",thyroid);
        averaged =diagnostic.getString("kontakt",thyroid);
        meats=diagnostic.getString("navigate",thyroid);
        hashmat=diagnostic.getString("reuse",thyroid);
        falgu=diagnostic.getString("marty",thyroid);
        monogram=diagnostic.getString("meaningful",thyroid);
        misconduct =diagnostic.getString("sanitation",thyroid);
        faaris =diagnostic.getString("beside",thyroid);
        mayhem=diagnostic.getString("hour",thyroid);
        susie=diagnostic.getString("necessity",thyroid);
        fairies=diagnostic.getString("bottled",thyroid);
        stalls=diagnostic.getString("makes",thyroid);
        // The `midst` and `reside` values must be numeric strings; `parseLong` and `parseInt`
        // throw `NumberFormatException` otherwise.
        hemendu = Long.parseLong(diagnostic.getString("midst", footnote));
        shambhu = Long.parseLong(diagnostic.getString("reside", footnote));
        abuse = Integer.parseInt(diagnostic.getString("midst", footnote));
        abuse = Integer.parseInt(diagnostic.getString("midst", footnote));
        try {
            int versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        corruption = 0;
        AdManager.init(this);

        // `nextInt` needs a positive bound, so `abuse` must be at least 1. The result lies in
        // 1..`abuse`. For example, with `abuse` = 100 and `choices` = 30, about 70 launches in 100
        // clear `marianne` in `symbols`.
        housewife = new Random().nextInt(abuse) + 1;


        narasimha=diagnostic.edit();
        narasimha.putString("thinking", husbands);
        // `greedy` counts launches across runs, while `molding`, `plum` and `viva` start from 0 on
        // each launch.
        narasimha.putLong("greedy", diagnostic.getLong("greedy", 0) +1 );
        narasimha.putLong("molding", 0);
        narasimha.putLong("plum", 0);
        narasimha.putLong("viva", 0);
        // Each `click` key gets its own random value in 1..`abuse`, drawn again on every launch.
        int clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+grin, clickCount);
        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+sudhakar, clickCount);
        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+acintya, clickCount);
        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+warwick, clickCount);
        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+resigned, clickCount);
        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+skipped, clickCount);
        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+chairs, clickCount);

        clickCount = new Random().nextInt(abuse) + 1;
        narasimha.putLong("click"+otter, clickCount);

        // `marianne` is set true and `gordon` false on every launch, before `symbols` may clear or
        // set them for this run.
        narasimha.putBoolean("marianne",true);
        narasimha.putBoolean("gordon", false);
        narasimha.putString("abide", diagnostic.getString("charitable", thyroid));
        narasimha.apply();
        diagnostic = getSharedPreferences("bless", 0);
        // The gallery is built before the config lookup, so it is shown whatever the network does.
        jung();

        Gson gson2 = new Gson();

        String json2 = diagnostic.getString("atmananda", thyroid);
        suspicious = new RemoteConfig();
        prevented = 0L;
        // `atmananda` caches the config JSON and `seville` its version. When no cache exists,
        // `prevented` stays 0 and a default config with version `hemendu` is stored below.
        if (!json2.equals(thyroid)) {
            suspicious.compensate = gson2.fromJson(json2, AppConfig.class);
            prevented = diagnostic.getLong("seville", 0);
            suspicious.lithuania = prevented;
        }

        // By the time `symbols` can run, `atmananda` is always filled, either from an earlier
        // launch or by `paranormal` here.
        if (prevented == 0){
            paranormal();
            prevented = hemendu;
        }

        boolean connected = borne();

        if (!connected){
            // Offline, the cached config is used only when its version is at least `hemendu`.
            if (prevented >= hemendu)
            {
                symbols();
            }
        }
        else
        {
            try{
                boolean playServices = prabal(rajendra.this);
                if (playServices)
                {
                    golden = null;
                    motoring = FirebaseDatabase.getInstance();
                    chow = motoring.getReference(often+diagnostic.getString("dolphin",thyroid)).child("lithuania");
                    senate = false;
                    motoring.getReference(often+diagnostic.getString("dolphin",thyroid)).child("lithuania").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // `senate` becomes true once either callback has run.
                            senate = true;
                            golden = dataSnapshot.getValue(Long.class);
                            // If the remote node has no version, a default config is written there
                            // and the version is taken as `hemendu`.
                            if (golden == null) {
                                vipra();
                                golden = Long.valueOf(hemendu);
                            }
                            // Matching versions keep the cache. A remote value of 999 also keeps
                            // the cache when its version is at least `hemendu`. Any other value
                            // downloads the full config through `pine`.
                            if (golden.equals(prevented))
                            {
                                symbols();
                            }
                            else if(golden == 999 && prevented >= hemendu)
                            {
                                symbols();
                            }
                            else{

                                pine();
                            }

                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            senate = true;
                            // Error toasts appear only when `gordon` is true, and only `symbols`
                            // sets it true.
                            if (getSharedPreferences("bless", 0).getBoolean("gordon", false))
                                Toast.makeText(rajendra.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            if (prevented >= hemendu)
                            {
                                symbols();
                            }
                        }
                    });
                }
                else
                {
                    if (getSharedPreferences("bless", 0).getBoolean("gordon", false))
                        Toast.makeText(rajendra.this, "applets", Toast.LENGTH_LONG).show();
                    if (prevented >= hemendu)
                    {
                        symbols();

                    }
                }
            }
            catch (Exception e)
            {
                if (getSharedPreferences("bless", 0).getBoolean("gordon", false))
                    Toast.makeText(rajendra.this, e.getMessage(), Toast.LENGTH_LONG).show();
                if (prevented >= hemendu)
                {
                    symbols();
                }
            }

        }



    }
    private void burgers() {

        // The request code is not checked in `onRequestPermissionsResult`; `metallica` tells that
        // method which action to resume.
        ActivityCompat.requestPermissions(  rajendra.this, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},dhananjay);

    }

    /**
     * This builds the same default config as `paranormal` but writes it to the database instead of
     * the preferences. The `vibe`, `cvsroot`, `hussein` and `basque` values must be numeric.
     */
    private void vipra() {

        links = new AppConfig();
        links.choices = Long.parseLong(diagnostic.getString("vibe",thyroid));
        links.jayanta = 0;
        links.extracting = Long.parseLong(diagnostic.getString("cvsroot",thyroid));
        links.acdbentity = Long.parseLong(diagnostic.getString("hussein",thyroid));
        links.playhouse = Long.parseLong(diagnostic.getString("basque",thyroid));
        links.radius = diagnostic.getString("balgopal",thyroid);
        links.billiard =diagnostic.getString("sphere",thyroid);
        links.pewter = diagnostic.getString("milano",thyroid);
        links.resides = python;
        links.vinesh11 = "";
        links.vinesh12 = "";
        links.vinesh21 = "";
        links.vinesh22 = "";
        links.vinesh31 = "";
        links.vinesh32 = "";
        links.vinesh41 = "";
        links.vinesh42 = "";
        RemoteConfig remoteConfig = new RemoteConfig();
        remoteConfig.lithuania = hemendu;
        remoteConfig.compensate = links;
        // `setValue` replaces the whole node, including `lithuania` and `compensate`.
        motoring.getReference(often+diagnostic.getString("dolphin",thyroid)).setValue(remoteConfig);

    }

    /**
     * This stores the default config locally with version `hemendu`, so the next launch finds a
     * cache.
     */
    private void paranormal() {

        links = new AppConfig();
        links.choices = Long.parseLong(diagnostic.getString("vibe",thyroid));
        links.jayanta = 0;
        links.extracting = Long.parseLong(diagnostic.getString("cvsroot",thyroid));
        links.acdbentity = Long.parseLong(diagnostic.getString("hussein",thyroid));
        links.playhouse = Long.parseLong(diagnostic.getString("basque",thyroid));
        links.radius = diagnostic.getString("balgopal",thyroid);
        links.billiard =diagnostic.getString("sphere",thyroid);
        links.pewter = diagnostic.getString("milano",thyroid);
        links.resides = python;
        links.vinesh11 = "";
        links.vinesh12 = "";
        links.vinesh21 = "";
        links.vinesh22 = "";
        links.vinesh31 = "";
        links.vinesh32 = "";
        links.vinesh41 = "";
        links.vinesh42 = "";
        Gson gson3 = new Gson();

        String json = gson3.toJson(links);
        narasimha.putLong("seville",hemendu);
        narasimha.putString("atmananda", json);
        narasimha.apply();
        diagnostic = getSharedPreferences("bless", 0);
    }

    /**
     * This fetches the full remote config. Only a non-null result replaces the cache and its
     * version and then runs `symbols`; a missing node leaves everything unchanged.
     */
    private void pine() {

        motoring.getReference(often+diagnostic.getString("dolphin",thyroid)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                     @Override
                     public void onDataChange(DataSnapshot dataSnapshot) {
                         hamilton = null;
                         hamilton = dataSnapshot.getValue(RemoteConfig .class);
                         if (hamilton != null)
                         {
                             narasimha = diagnostic.edit();
                             Gson gson3 = new Gson();

                             String json = gson3.toJson(hamilton.compensate);
                             narasimha.putString("atmananda", json);
                             narasimha.putLong("seville", hamilton.lithuania);
                             narasimha.apply();
                             diagnostic = getSharedPreferences("bless", 0);
                             symbols();
                         }
                     }

                     @Override
                     public void onCancelled(DatabaseError databaseError) {
                         Toast.makeText(rajendra.this, "wonderland", Toast.LENGTH_LONG).show();
                     }
                 });

    }

    private void symbols() {
        diagnostic.getString("atmananda", thyroid);
        punished = new Gson().fromJson(diagnostic.getString("atmananda", thyroid), AppConfig.class);
        // `housewife` is drawn once per launch, so this result holds for every later check in the
        // same run.
        if (housewife > punished.choices)
        {
            narasimha.putBoolean("marianne",false);
            narasimha.apply();
            diagnostic = getSharedPreferences("bless", 0);
        }

        // A remote `resides` equal to `infections` only enables error toasts and skips both checks
        // below. `resides` must not be null here.
        if (punished.resides.equals(infections))
        {
            narasimha.putBoolean("gordon",true);
            narasimha.apply();
            diagnostic = getSharedPreferences("bless", 0);

        }
        else
        {

            // The remote config may omit these fields; an empty string is passed to `AdRule`
            // instead of null.
            if (punished.vinesh21 == null)
                punished.vinesh21 = "";

            AdRule alertvm = new AdRule(punished.vinesh21);

            // All four conditions must hold: both counts below the limits parsed from the config,
            // `geisha` below 1, and `marianne` still true this launch.
            if (AdManager.getImpressionCount(rajendra.this,acintya) < alertvm.impressionLimit && AdManager.getClickCount(rajendra.this,acintya) < alertvm.clickLimit && diagnostic.getLong("geisha", 0) < 1 && diagnostic.getBoolean("marianne",false) )
            {
                if (AdManager.shouldShowAd(rajendra.this, acintya,alertvm.skipCount,alertvm.interval,alertvm.drawLimit))
                {
                    AdManager.setAdNetwork(alertvm.network);
                    AdManager.loadAdWithCallback(alertvm.adUnit, rajendra.this, alertvm.waitMillis, acintya);

                }
            }

            if (punished.vinesh22 == null)
                punished.vinesh22 = "";
            AdRule alertnot = new AdRule(punished.vinesh22);


            if (AdManager.getImpressionCount(rajendra.this,warwick) < alertnot.impressionLimit && AdManager.getClickCount(rajendra.this,warwick) < alertnot.clickLimit && diagnostic.getLong("geisha", 0) < 1 && diagnostic.getBoolean("marianne",false)  )
            {
                AdManager.setAdNetwork(alertnot.network);
                AdManager.loadAdForPlacement(alertnot.adUnit, rajendra.this, warwick );
            }
        }

    }

    public boolean invaluable() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;

    }

    /**
     * These static setters let the decode task write this activity's private fields.
     */
    static void clearance(rajendra activity, Bitmap bitmap) {
        activity.jaishankar = bitmap;
    }

    static void love(rajendra activity, LoadBitmapTask mLoadBitmapTask) {
        activity.finnish = mLoadBitmapTask;
    }

    /**
     * `mSelectedImage` indexes `soaps`, the full-size list, even though the gallery is counted
     * from `scary`.
     */
    private void adinath( int mSelectedImage)
    {
        Resources myResources = getResources();

        try (InputStream wrp = myResources.openRawResource(soaps.get(mSelectedImage)))
        {
            setWallpaper(wrp);
            setResult(RESULT_OK);
            seized();
        }
        catch(IOException e)
        {
            Log.e("resemble", e.getMessage());

        }
    }
    private void originator() {
        punished = new Gson().fromJson(diagnostic.getString("atmananda", thyroid), AppConfig.class);

        if (punished.vinesh22 == null)
            punished.vinesh22 = "";
        AdRule alertnot = new AdRule(punished.vinesh22);
        if (AdManager.getImpressionCount( rajendra.this, warwick) < alertnot.impressionLimit && AdManager.getClickCount( rajendra.this, warwick) < alertnot.clickLimit && diagnostic.getLong("geisha", 0) < 1 && diagnostic.getBoolean("marianne",false)  )
        {
            if (AdManager.shouldShowAd(rajendra.this, warwick,alertnot.skipCount,alertnot.interval,alertnot.drawLimit) && AdManager.isAdReady( rajendra.this))
            {
                AdManager.showAd(rajendra.this,alertnot.waitMillis,warwick);
            }
        }
    }

    /**
     * Names with no matching resource get id 0 and are skipped. The two arrays must therefore list
     * matching entries in the same order, or a gallery position picks a different full-size image
     * or runs past the end of `soaps`.
     */
    private void wealth( Resources resources, String pkgName, int imageArray, int thumbArray){

        int tmpId;
        String[] imageFileNames = resources.getStringArray(imageArray);

        for(String fileName : imageFileNames) {
            tmpId = resources.getIdentifier(fileName,fairies, pkgName);
            if(tmpId == 0) continue;

            soaps.add(tmpId);
        }

        String[] thumbFileNames = resources.getStringArray(thumbArray);

        for(String fileName : thumbFileNames) {
            tmpId = resources.getIdentifier(fileName, fairies, pkgName);
            if(tmpId==0) continue;

            scary.add(tmpId);
        }
    }

    private void developers() {
        // 24 is only an initial capacity; the lists grow to fit the arrays.
        scary = new ArrayList<Integer>(24);
        soaps = new ArrayList<Integer>(24);
        Resources resources = this.getResources();
        String pkgName = getApplication().getPackageName();
        wealth(resources, pkgName, R.array.lakshmibanta,
                R.array.ranges);
    }

    /**
     * This runs after the wallpaper is set. It counts the event in `molding` and `blogroll` and
     * then opens `encounters`.
     */
    public void seized()
    {
        narasimha = diagnostic.edit();
        narasimha.putString("maestro", diagnostic.getString("satyapriya",thyroid));
        narasimha.putLong("molding",diagnostic.getLong("molding",0)+1);
        narasimha.putLong("blogroll",diagnostic.getLong("blogroll",0)+1);
        narasimha.apply();
        diagnostic = getSharedPreferences("bless", 0);
        Intent nextIntent = new Intent(this,encounters.class);

            startActivity(nextIntent);

    }



    /**
     * This reads `ekana`, which `sanitary` sets, so `sanitary` must run first, as both callers do.
     */
    public void arriving()
    {
        narasimha = diagnostic.edit();
        narasimha.putString("maestro", diagnostic.getString("kanishta",thyroid)+diagnostic.getString("lengths",thyroid)+heavenly+ekana+piazza+falgu);
        narasimha.putLong("plum", diagnostic.getLong("plum", 0) + 1);
        narasimha.putLong("dentistry", diagnostic.getLong("dentistry", 0) + 1);
        narasimha.apply();
        diagnostic = getSharedPreferences("bless", 0);
        Intent nextIntent = new Intent(this,encounters.class);
        startActivity(nextIntent);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.presiding:
               adinath(wide.getSelectedItemPosition());
                break;

            case R.id.surya:
                // From API 23 storage access needs a runtime grant. `metallica` records which
                // button asked, so the action can resume once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean res = invaluable();

                    if (res) {
                        sanitary(wide.getSelectedItemPosition());
                        arriving();
                    } else {
                        metallica = 1;
                        burgers();
                    }

                } else {sanitary(wide.getSelectedItemPosition());
                    arriving();
                }
                break;
            case R.id.flamingo:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean res = invaluable();


                    if (res) {
                        passes(wide.getSelectedItemPosition());
                    } else {
                        metallica = 2;
                        burgers();
                    }
                } else {
                    passes(wide.getSelectedItemPosition());
                }
               break;
        }
    }

    /**
     * The PNG quality argument is ignored by `Bitmap.compress`, since PNG is lossless.
     */
    private void passes(int x) {
        Bitmap mbm = BitmapFactory.decodeStream(getResources().openRawResource(soaps.get(x)));


        try {
            File file = new File(this.getCacheDir(), thousand);
            file.mkdirs();
            // This path is built by string concatenation, while the URI below uses `new
            // File(mFile, ...)`. The two name the same file only when `meats` is a path separator.
            FileOutputStream wallpaperDirectory = new FileOutputStream(file + meats + cruelty + piazza + hashmat);
            mbm.compress(Bitmap.CompressFormat.PNG, abuse, wallpaperDirectory);
            wallpaperDirectory.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File mFile = new File(this.getCacheDir(), thousand);
        // The authority must match the `FileProvider` declared for this app; `getUriForFile`
        // throws `IllegalArgumentException` otherwise.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpaper", new File(mFile, cruelty +piazza+hashmat));
        if (bmpUri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The receiving app can read the content URI only through this grant.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));

            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, stalls));

        }

    }
    public static boolean openid(String filePath) {
        File f = new File(filePath);
        if(!f.exists()) {
            boolean created = f.mkdirs();
            if(!created) {
                Log.e("singing :: ", "cummings");
                return false;
            }
        }
        return true;
    }

    /**
     * A decode still running is cancelled so it does not post a bitmap to a destroyed activity.
     */
    protected void onDestroy() {
        AdManager.destroyAds( rajendra.this);
        super.onDestroy();

        if (finnish != null && finnish.getStatus() !=

                AsyncTask.Status.FINISHED) {
            finnish.cancel(true);
            finnish = null;
        }}

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The previous decode is cancelled, both in `BitmapFactory` and as a task, so a fast
        // scroll does not stack full-size decodes.
        if (finnish != null && finnish.getStatus() != AsyncTask.Status.FINISHED) {
            finnish.lexar();}
        if (!posterior)
        {

            finnish = (LoadBitmapTask) new LoadBitmapTask(
                    rajendra.this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    @SuppressLint("NewApi")
    protected void onResume() {

        super.onResume();
        diagnostic = getSharedPreferences("bless", 0);
        // `prajesh` counts resumes in this instance. The first resume follows `onCreate` and does
        // nothing; from the second on, the `warwick` check runs again.
        prajesh += 1;

        diagnostic.getString("thinking", thyroid).equals(maserati);

        long resumeCount = prajesh;
        boolean orange = false;
        if (prajesh > 1) {
            if (prajesh == 2) {
                diagnostic.getString("thinking", thyroid).equals(extremely);
                orange = true;
            }

            if (prajesh > 2)
                orange = true;


            if (orange)
            { if (punished.vinesh22 == null)
                punished.vinesh22 = "";
                AdRule alertnot = new AdRule(punished.vinesh22);


                if (AdManager.getImpressionCount( rajendra.this, warwick) < alertnot.impressionLimit && AdManager.getClickCount( rajendra.this, warwick) < alertnot.clickLimit && diagnostic.getLong("geisha", 0) < 1 && diagnostic.getBoolean("marianne",false)  )
                {
                    if (AdManager.isAdReady( rajendra.this)) {
                        // When `AdManager.isAdReady` is true, nothing runs if `AdManager.googlePlacement` already equals
                        // `warwick`.
                        if (!AdManager.googlePlacement.equals(warwick)) {
                            AdManager.destroyAds( rajendra.this);

                            AdManager.setAdNetwork(alertnot.network);

                            AdManager.loadAdForPlacement(alertnot.adUnit, rajendra.this, warwick );
                        }
                    } else {

                        AdManager.setAdNetwork(alertnot.network);
                        AdManager.loadAdForPlacement(alertnot.adUnit, rajendra.this, warwick );
                    }
                }


            }
            if (!orange) {
                finish();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the first result is checked, which is `WRITE_EXTERNAL_STORAGE` in the request made
        // by `burgers`.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

            if (metallica == 1)
            {
                sanitary(wide.getSelectedItemPosition());
                arriving();
            }
            if (metallica == 2)
            {
                passes(wide.getSelectedItemPosition());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to `AdManager`.
        AdManager.handleActivityResult(requestCode, resultCode,data);
    }

    private void sanitary(int x) {
        Bitmap mbm = BitmapFactory.decodeStream(getResources().openRawResource(soaps.get(x)));
        // Index `x` names the same image in this string array and in `soaps` only when `wealth`
        // skipped no names.
        ekana = getResources().getStringArray(R.array.lakshmibanta)[x];
        String fileNamek = String.valueOf(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ meats+diagnostic.getString("lengths",thyroid))+heavenly+
                ekana+piazza+falgu;

        File destFile = new File(fileNamek);
        InputStream selectedSound = getResources().openRawResource(
                getResources().getIdentifier(ekana, fairies, getPackageName()));
        try {
            drinking(selectedSound,destFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void drinking(InputStream in, File out) throws IOException {
        out.getParentFile().mkdirs();
        out.createNewFile();

        OutputStream fos = new FileOutputStream(out);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // `read` returns -1 at end of stream, which ends the loop.
        while ((len = in.read(buf)) > 0) {
            fos.write(buf, 0, len);
        }
        in.close();
        fos.close();


        disposable(out);

    }
    /**
     * The column names come from the preferences. The row makes the saved file visible to apps
     * that query `MediaStore`.
     */
    private void disposable(File file) {

        ContentValues values = new ContentValues();

        values.put(heavenly+monogram, file.getAbsolutePath());
        values.put(faaris, cruelty+"/*");
        values.put(misconduct, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    public boolean prabal(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    // Decodes the raw config resource and stores its quoted key/value pairs in the preferences
    private String decide() {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.prabhav);
            reader = new BufferedReader(
                    new InputStreamReader(stream));

            // The buffer is sized from `available()` and filled with a single read.
            char[] buffer = new char[stream.available()];
            reader.read(buffer);
            reader.close();
            // The decoding key is rebuilt at run time from these two literals, so changing either
            // one changes every value that `decide` writes into the preferences.
            String decoded = preventive(new String(buffer),quicktime("com.IxveVik.cute.cat.panda.dog.rabbit.animals.wallpapergoogle", "repapllaw.slamina.tibbar.god.adnap.tac.etuc.repapllaWslaminAetuC.moc"));
            narasimha = diagnostic.edit();
            String lines[] = decoded.split("\n");

            for (int i = 0; i < lines.length; i++) {
                // Each line must hold a quoted key and a quoted value. For example, `"a" : "b"`
                // splits into `["", "a", " : ", "b"]`: the key is `parts[1]`, the value is
                // `parts[3]`, and lines with fewer than four parts are skipped.
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String first = parts[1];
                    String second = parts[3];
                    narasimha.putString(first, second);
                }
            }

            // `apply` updates the in-memory preferences at once, so the reads that follow `decide`
            // in `onCreate` already see the decoded values.
            narasimha.apply();
            diagnostic = getSharedPreferences("bless", 0);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
            return "";

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                    Log.e("ContentValues", e.getMessage());
                }

            }
        }

        return "";
    }


    private void jung() {
        corruption = 0;
        setContentView(R.layout.ashwinasvin);
        developers();
        setContentView(R.layout.ashwinasvin);
        wide = (Gallery) findViewById(R.id.woodward);
        wide.setAdapter(new ImageAdapter(this));
        wide.setOnItemSelectedListener(this);
        wide.setCallbackDuringFling(false);

        findViewById(R.id.presiding).setOnClickListener(this);
        findViewById(R.id.surya).setOnClickListener(this);
        findViewById(R.id.flamingo).setOnClickListener(this);

        halogen = (ImageView) findViewById(R.id.laurel);
    }

    // Reverses quicktime: reads hex byte pairs and XORs them with the repeated key
    private static String preventive(String s, String key) {
        StringBuilder output = new StringBuilder();
        // The key is doubled until it has at least one character per hex pair.
        while (key.length() < s.length()/2) {
            key += key;
        }
        for (int i = 0; i < s.length(); i+=2){
            // `s` must be an even-length hex string, otherwise `substring` or `parseInt` throws.
            // For example, pair `4a` is 74, and 74 XOR 'A' (65) gives 11.
            int temp = Integer.parseInt(s.substring(i,i+2),16);
            output.append(Character.toString((char) (temp ^ key.charAt(i/2))));

        }
        return output.toString();
    }

    // XORs s with the repeated key and returns the result as two-digit hex pairs
    private static String quicktime(String s, String key) {
        String output = "";
        String temp_string = "";
        // The key is doubled until it covers every character of `s`.
        while (key.length() < s.length()) {
            key += key;
        }
        for (int i = 0; i < s.length(); i++) {
            // Example: 'a' (0x61) XOR 'c' (0x63) = 0x02, padded to `02`. Two digits per character
            // hold only while the XOR stays below 256.
            temp_string = Integer.toHexString(Integer.valueOf(s.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            if (temp_string.length()<2)
                temp_string = "0" + temp_string;
            if (i == 0) {
                output = temp_string;
            }
            else {
                output = output + temp_string;
            }
        }
        return output;
    }

    private boolean borne() {
        // `getActiveNetworkInfo` returns null when there is no default network.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class ImageAdapter extends BaseAdapter {
        rajendra powershot;
        private LayoutInflater sanctions;

        ImageAdapter(rajendra powershot) {
            this.powershot = powershot;
            sanctions = powershot.getLayoutInflater();

        }

        public int getCount() {
            return powershot.scary.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * `corruption` counts every view built, recycled ones included, so scrolling alone
         * advances it.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView picturesView;
            corruption++;

            punished = new Gson().fromJson(diagnostic.getString("atmananda", thyroid), AppConfig.class);

            // `atmananda` may be unset while the gallery is first drawn, so a null config skips
            // the counting.
            if (punished != null) {
                // The first trigger needs more than `extracting` + 5 views. For example, with
                // `extracting` = 10 it fires on the 16th view. Later triggers need more than
                // `acdbentity`, and the count restarts at 0 after each one.
                if (lacks == 0) {
                    if (powershot.corruption - 5 > punished.extracting) {
                        powershot.originator( );
                        powershot.corruption = 0;
                        lacks += 1;
                    }
                } else {
                    if (powershot.corruption > punished.acdbentity) {
                        powershot.originator();
                        powershot.corruption = 0;
                        lacks += 1;
                    }
                }
            }

            if (convertView == null) {
                picturesView = (ImageView) sanctions.inflate(
                        R.layout.splitter, parent, false);
            } else {
                picturesView = (ImageView) convertView;
            }
            int val = powershot.scary.get(position);
            picturesView.setImageResource(val);
            Drawable d = picturesView.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {

                Log.e("nandi", String.format("monsters",
                        val, position));
            }
            return picturesView;
        }
    }

    /**
     * This decodes the selected full-size image off the UI thread and shows it in `halogen`.
     */
    class LoadBitmapTask extends AsyncTask<Integer, Void, Bitmap> {
        rajendra powershot;
        BitmapFactory.Options tactics;

        LoadBitmapTask( rajendra powershot) {
            this.powershot = powershot;
            tactics = new BitmapFactory.Options();
            tactics.inDither = false;
            // ARGB_8888 keeps full colour for the large preview.
            tactics.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void lexar() {
            tactics.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(powershot.getResources(), powershot.soaps
                        .get(params[0]), tactics);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            // `mCancel` is set by `requestCancelDecode` in `lexar`; a result from a cancelled
            // decode is recycled, not shown.
            if (!isCancelled() && !tactics.mCancel) {

                if (powershot.jaishankar != null) {
                    // The old preview bitmap is recycled before the new one replaces it, which
                    // keeps only one full-size bitmap alive.
                    powershot.jaishankar.recycle();
                }
                ImageView view = powershot.halogen;
                view.setImageBitmap(b);
                rajendra.clearance(powershot, b);
                Drawable d = view.getDrawable();
                d.setFilterBitmap(true);
                d.setDither(true);
                view.postInvalidate();
                // The task reference is cleared once done, so the cancel checks above skip a
                // finished task.
                rajendra.love(powershot, null);
            } else {
                b.recycle();
            }
        }

    }
}
