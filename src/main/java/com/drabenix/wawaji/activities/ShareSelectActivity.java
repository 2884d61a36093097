/*
 * Builds a set of share posters for the logged-in user, shows them as swipeable cards and sends
 * the selected one to WeChat. onViewReady shows a loading dialog and calls loadPosters.
 * loadPosters fetches the poster list from the server, and renderPosters draws each poster on a
 * background task. Each drawPosterN downloads a background image, paints coin counts, QR code and
 * invite code onto it, saves it under the app's external files directory and appends the bean to
 * the posters field. onSuccess turns that field into cards. The share handlers and recordShare
 * then use currentPage to pick the poster, card and view.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityShareSelectBinding;
import com.drabenix.wawaji.fragments.TipDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PayFailureHandler;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.widget.cardviewpager.CardViewPager;
import com.drabenix.zww.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class ShareSelectActivity extends BaseActivity<ActivityShareSelectBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Index of the card shown in the pager, kept by onPageSelected; starts at 0 to match
     * notifyUI(0) in onSuccess.
     */
    private int currentPage = 0;
    /**
     * Set only when sendReq returns true; until then onBackPressed shows the tip dialog instead of
     * leaving.
     */
    private boolean shareDone = false;
    /**
     * Filled by drawPosterN on the background task, in server order, with each bean's img replaced
     * by its local file path. A poster that returns early or has an unknown type adds no entry, so
     * its position here can be lower than the index in its file name.
     */
    private List<PosterResp.PosterBean> posters = new ArrayList<>();

    /**
     * Parallel to cardViews and to posters: entry i of each belongs to the same poster, and both
     * lists are rebuilt in onSuccess.
     */
    private List<CardViewPager.CardItem> cardItems = new ArrayList<>();
    private List<View> cardViews = new ArrayList<>();


    //获取文字内容宽度
    public static int measureTextWidth(Paint paint, String str) {
        // Sums each character's width rounded up, so widths 10.2, 12.0 and 9.5 give 11 + 12 + 10 =
        // 33; null or empty text gives 0. Callers add the result to x to place the next run of
        // text right after the previous one.
        int iRet = 0;
        if (str != null && !str.equals("")) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }


    /**
     * Launches with no extras; every value on the screen comes from the server call started in
     * onViewReady.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShareSelectActivity.class);
        context.startActivity(starter);
    }

    /**
     * Stops the background poster drawing once the screen is gone; the task's onFail then only
     * closes the loading dialog.
     */
    private void checkNotDestroyed() {
        // IllegalStateException is unchecked, so it passes the drawPosterN catch blocks, which
        // only catch ExecutionException and InterruptedException, and ends the whole
        // doInBackground loop.
        if (isDestroyed()) {
            throw new IllegalStateException("ShareSelectActivity is destroyed");
        }
    }

    private synchronized void drawPoster1(PosterResp.PosterBean posterBean, int index) {
        Bitmap posterBg = null;
        try {
            checkNotDestroyed();
            // get() blocks this background thread until Glide delivers the bitmap for the 750 by
            // 1334 request; skipMemoryCache keeps this bitmap, recycled a few lines below, out of
            // Glide's memory cache.
            posterBg = Glide.with((Context) this)
                    .asBitmap()
                    .load(posterBean.getImg())
                    .skipMemoryCache(true)
                    .submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // A failed download leaves posterBg null: this poster gets no file and no entry in
        // posters, and the loop moves on to the next one.
        if (posterBg == null) {
            return;
        }
        // Canvas needs a mutable bitmap, so the download is copied as mutable RGB_565, and the
        // source is recycled at once to free its memory before the QR code loads.
        Bitmap poster = posterBg.copy(Bitmap.Config.RGB_565, true);
        posterBg.recycle();

        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(poster);
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(false);//设置是否为粗体文字
        mPaint.setColor(Color.BLACK);
        // Text size is in pixels of the poster bitmap, not scaled by screen density, because the
        // coordinates below are fixed pixel positions.
        mPaint.setTextSize(26);

        // Each run starts where the last one ended: from 88, a label measuring 104 px puts the
        // number at 192, and a 42 px number puts the last word at 234.
        int x = 88;
        mCanvas.drawText("注册即送", x, 635, mPaint);
        x += measureTextWidth(mPaint, "注册即送");
        mPaint.setColor(Color.parseColor("#fb0e10"));//修改颜色
        //金币数量
        mCanvas.drawText("" + AppPrefs.getPreset().getFirstLandCoins(), x, 635, mPaint);
        x += measureTextWidth(mPaint, "" + AppPrefs.getPreset().getFirstLandCoins());
        mPaint.setColor(Color.BLACK);
        //这里是金币两个字的绘制
        mCanvas.drawText("金币", x, 635, mPaint);


        // The second block spans two lines: the first line starts at x 91, and the second starts
        // at 118 and repeats the label, red number, black word pattern.
        x = 91;
        mCanvas.drawText("输入好友邀请码", x, 826, mPaint);
        x = 118;
        mCanvas.drawText("即得", x, 856, mPaint);
        x += measureTextWidth(mPaint, "即得");
        mPaint.setColor(Color.parseColor("#fb0e10"));//修改颜色
        //金币数量
        mCanvas.drawText("" + AppPrefs.getPreset().getInviteCoins(), x, 856, mPaint);
        x += measureTextWidth(mPaint, "" + AppPrefs.getPreset().getInviteCoins());
        mPaint.setColor(Color.BLACK);
        //这里是金币两个字的绘制
        mCanvas.drawText("金币", x, 856, mPaint);


        Bitmap qrcode = null;
        // This loadBitmap result is kept only when the Glide load below throws; a successful load
        // replaces it.
        qrcode = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        try {
            checkNotDestroyed();
            qrcode = Glide.with((Context) this)
                    .asBitmap()
                    .load(AppPrefs.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true)
                    .submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        // If both loads failed, the poster is saved without a QR code; after drawing, the bitmap
        // is recycled because the canvas already holds its pixels.
        if (qrcode != null && !qrcode.isRecycled()) {
            mCanvas.drawBitmap(qrcode, 495, 1070, mPaint);
            qrcode.recycle();
        }


        //好友邀请码
        mPaint.setColor(Color.WHITE);
        mCanvas.drawText("好友邀请码:", 170, 930, mPaint);
        // The invite code is drawn larger and bold after its label, which keeps the earlier 26 px
        // size.
        mPaint.setTextSize(44);
        mPaint.setFakeBoldText(true);//设置是否为粗体文字
        mCanvas.drawText(UserUtils.getInviteCode(), 155, 980, mPaint);

        checkNotDestroyed();
        // The file name uses the position in the server list, so drawing the same list again
        // overwrites the same files.
        File posterFile = new File(getExternalFilesDir(null), "shareData/sharePost" + index + ".png");
        DensityUtils.saveBitmap(poster, posterFile, Bitmap.CompressFormat.PNG, 80, false);
        // setImg returns the same bean, now pointing at the saved file, which is the path the
        // cards and share handlers load.
        posters.add(posterBean.setImg(posterFile.getAbsolutePath()));
        poster.recycle();
    }

    private synchronized void drawPoster2(PosterResp.PosterBean posterBean, int index) {
        // Without a last caught cover, this poster is skipped entirely: no file and no entry in
        // posters.
        if (TextUtils.isEmpty(UserUtils.getLastCaughtCover())) {
            return;
        }
        Bitmap posterBg = null;
        try {
            checkNotDestroyed();
            posterBg = Glide.with((Context) this)
                    .asBitmap()
                    .load(posterBean.getImg())
                    .skipMemoryCache(true)
                    .submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBg == null) {
            return;
        }
        // The background is drawn onto a fresh 750 by 1334 bitmap, unscaled at 0,0, instead of
        // being copied, so the output size is fixed whatever size Glide returns.
        Bitmap poster = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);

        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(poster);
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setColor(Color.WHITE);

        mCanvas.drawBitmap(posterBg, 0, 0, mPaint);

        posterBg.recycle();

        Bitmap lastCaughtPoster = null;
        lastCaughtPoster = DensityUtils.loadBitmap(UserUtils.getLastCaughtCover());
        Bitmap qrcode = null;
        qrcode = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        // The QR code falls back to the bundled download_code drawable, so this layout always has
        // one; no Glide load is made for it here.
        if (qrcode == null) {
            qrcode = BitmapFactory.decodeResource(getResources(), R.drawable.download_code);
        }

        Bitmap portrait = null;
        try {
            checkNotDestroyed();
            portrait = Glide.with((Context) this)
                    .asBitmap()
                    .load(UserUtils.getPortrait())
                    .skipMemoryCache(true)
                    .submit(100, 100).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        // The portrait is cut round at 100 px and drawn at 326, 410; the colour set just before it
        // does not affect drawBitmap on an opaque image.
        Bitmap avatar = DensityUtils.toRoundedBitmap(portrait, 100);


        //画头像

        mPaint.setColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));
        mCanvas.drawBitmap(avatar, 326, 410, mPaint);
        avatar.recycle();

        //玩家昵称
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#e1000c"));
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(24);
        // Nickname and the caught label are centred as one run: with widths 96 and 72, the name
        // starts at (750 - 168) / 2 = 291 and the label at (750 + 96 - 72) / 2 = 387, which is 291
        // + 96.
        int playerNameMeasure = measureTextWidth(mPaint, UserUtils.getNickname());
        int caughtMeasure = measureTextWidth(mPaint, "抓到了");

        mCanvas.drawText(UserUtils.getNickname(), (750 - playerNameMeasure - caughtMeasure) / 2, 588, mPaint);

        mPaint.setColor(Color.parseColor("#221714"));
        mCanvas.drawText("抓到了", (750 + playerNameMeasure - caughtMeasure) / 2, 588, mPaint);

        int caughtDollNameMeasure = measureTextWidth(mPaint, UserUtils.getLastCaughtName());
        // The doll name is centred on its own line: x = (750 - width) / 2.
        mCanvas.drawText(UserUtils.getLastCaughtName(), (750 - caughtDollNameMeasure) / 2, 625, mPaint);

        //画娃娃的图
        if (lastCaughtPoster != null) {
            // Scaled to 280 px square at x 235, so 235 + 280 + 235 = 750 centres it; the scaled
            // copy is recycled once drawn.
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(lastCaughtPoster, 280, 280, false);
            mCanvas.drawBitmap(scaleBitmap, 235, 660, mPaint);
            scaleBitmap.recycle();
        }

        //再画二维码
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(qrcode, 162, 162, false);
        mCanvas.drawBitmap(scaleBitmap, 58, 1144, mPaint);
        scaleBitmap.recycle();
        //注册即送金币
        mPaint.setColor(Color.parseColor("#080101"));
        mPaint.setFakeBoldText(false);
        mPaint.setTextSize(28);
        mCanvas.drawText(this.getString(R.string.invite_you_to_get_coins), 270, 1188, mPaint);

        mCanvas.drawText(WaApplication.getInstance().getString(R.string.long_press_to_scan_qrcode), 270, 1228, mPaint);
        //邀请码
        mPaint.setColor(Color.parseColor("#4d4d4d"));
        mPaint.setTextSize(28);
        mCanvas.drawText("邀请码：", 270, 1268, mPaint);
        mPaint.setColor(Color.parseColor("#f53b3b"));
        // The code starts right after the label, measured with the same paint, so the two never
        // overlap.
        mCanvas.drawText(UserUtils.getInviteCode(), 270 + measureTextWidth(mPaint, "邀请码："), 1268, mPaint);

        mPaint.setXfermode(null);

        checkNotDestroyed();
        File posterFile = new File(getExternalFilesDir(null), "shareData/sharePost" + index + ".png");
        // This layout is written with JPEG compression at quality 100, unlike the PNG writes of
        // the other layouts.
        DensityUtils.saveBitmap(poster, posterFile, Bitmap.CompressFormat.JPEG, 100, false);
        posters.add(posterBean.setImg(posterFile.getAbsolutePath()));
        poster.recycle();
    }


    private synchronized void drawPoster3(PosterResp.PosterBean posterBean, int index) {
        Bitmap posterBg = null;
        try {
            checkNotDestroyed();
            posterBg = Glide.with((Context) this)
                    .asBitmap()
                    .load(posterBean.getImg())
                    .skipMemoryCache(true)
                    .submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBg == null) {
            return;
        }
        // The flow matches drawPoster1: a mutable copy of the background, then text, then the QR
        // code from Glide, with loadBitmap as the value kept only when Glide throws.
        Bitmap poster = posterBg.copy(Bitmap.Config.RGB_565, true);
        posterBg.recycle();
        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(poster);
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(false);//设置是否为粗体文字
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(26);

        //金币数量
        mPaint.setColor(Color.parseColor("#f04076"));
        mCanvas.drawText("" + AppPrefs.getPreset().getFirstLandCoins(), 468, 1142, mPaint);
        mCanvas.drawText("" + AppPrefs.getPreset().getInviteCoins(), 560, 1185, mPaint);
        Bitmap qrcode = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        try {
            checkNotDestroyed();
            qrcode = Glide.with((Context) this)
                    .asBitmap()
                    .load(AppPrefs.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true)
                    .submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (qrcode != null && !qrcode.isRecycled()) {
            mCanvas.drawBitmap(qrcode, 80, 1050, mPaint);
            qrcode.recycle();
        }
        mPaint.setColor(Color.parseColor("#f04076"));
        mCanvas.drawText("邀请码:" + UserUtils.getInviteCode(), 340, 1240, mPaint);

        checkNotDestroyed();
        File posterFile = new File(getExternalFilesDir(null), "shareData/sharePost" + index + ".png");
        DensityUtils.saveBitmap(poster, posterFile, Bitmap.CompressFormat.PNG, 80, false);
        posters.add(posterBean.setImg(posterFile.getAbsolutePath()));
        poster.recycle();
    }


    /**
     * Like drawPoster3, but only the first-land coin count, the QR code at 80, 1100 and the bare
     * invite code are drawn.
     */
    private synchronized void drawPoster4(PosterResp.PosterBean posterBean, int index) {
        Bitmap posterBg = null;
        try {
            checkNotDestroyed();
            posterBg = Glide.with((Context) this)
                    .asBitmap()
                    .load(posterBean.getImg())
                    .skipMemoryCache(true)
                    .submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBg == null) {
            return;
        }
        Bitmap poster = posterBg.copy(Bitmap.Config.RGB_565, true);
        posterBg.recycle();
        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(poster);
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(false);//设置是否为粗体文字
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(26);
        //金币数量
        mPaint.setColor(Color.parseColor("#f04076"));
        mCanvas.drawText("" + AppPrefs.getPreset().getFirstLandCoins(), 548, 1186, mPaint);
        Bitmap qrcode = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        try {
            checkNotDestroyed();
            qrcode = Glide.with((Context) this)
                    .asBitmap()
                    .load(AppPrefs.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true)
                    .submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (qrcode != null && !qrcode.isRecycled()) {
            mCanvas.drawBitmap(qrcode, 80, 1100, mPaint);
            qrcode.recycle();
        }
        mPaint.setColor(Color.parseColor("#f04076"));
        mCanvas.drawText(UserUtils.getInviteCode(), 465, 1283, mPaint);

        checkNotDestroyed();
        File posterFile = new File(getExternalFilesDir(null), "shareData/sharePost" + index + ".png");
        DensityUtils.saveBitmap(poster, posterFile, Bitmap.CompressFormat.PNG, 80, false);
        posters.add(posterBean.setImg(posterFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * Like drawPoster3, but the QR code is requested at 220 px and drawn first, then both coin
     * counts and the labelled invite code at 32 px.
     */
    private void drawPoster6(PosterResp.PosterBean posterBean, int index) {
        Bitmap posterBg = null;
        try {
            checkNotDestroyed();
            posterBg = Glide.with((Context) this)
                    .asBitmap()
                    .load(posterBean.getImg())
                    .skipMemoryCache(true)
                    .submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBg == null) {
            return;
        }
        Bitmap poster = posterBg.copy(Bitmap.Config.RGB_565, true);
        posterBg.recycle();
        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(poster);
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(false);
        Bitmap qrcode = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        try {
            checkNotDestroyed();
            qrcode = Glide.with((Context) this)
                    .asBitmap()
                    .load(AppPrefs.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true)
                    .submit(220, 220).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (qrcode != null && !qrcode.isRecycled()) {
            mCanvas.drawBitmap(qrcode, 80, 1050, mPaint);
            qrcode.recycle();
        }

        mPaint.setTextSize(32);
        mPaint.setColor(Color.parseColor("#f11645"));
        mCanvas.drawText("" + AppPrefs.getPreset().getFirstLandCoins(), 480, 1175, mPaint);
        mCanvas.drawText("" + AppPrefs.getPreset().getInviteCoins(), 570, 1222, mPaint);
        mCanvas.drawText("邀请码:" + UserUtils.getInviteCode(), 340, 1270, mPaint);

        checkNotDestroyed();
        File posterFile = new File(getExternalFilesDir(null), "shareData/sharePost" + index + ".png");
        DensityUtils.saveBitmap(poster, posterFile, Bitmap.CompressFormat.PNG, 80, false);
        posters.add(posterBean.setImg(posterFile.getAbsolutePath()));
        poster.recycle();
    }


    /**
     * Like drawPoster3, but the only text is the invite code; the QR code is requested at 200 px.
     */
    private synchronized void drawPoster5(PosterResp.PosterBean posterBean, int index) {
        Bitmap posterBg = null;
        try {
            checkNotDestroyed();
            posterBg = Glide.with((Context) this)
                    .asBitmap()
                    .load(posterBean.getImg())
                    .skipMemoryCache(true)
                    .submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBg == null) {
            return;
        }
        Bitmap poster = posterBg.copy(Bitmap.Config.RGB_565, true);
        posterBg.recycle();
        Paint mPaint = new Paint();
        Canvas mCanvas = new Canvas(poster);
        mPaint.setAntiAlias(true);//去锯齿
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(false);//设置是否为粗体文字
        Bitmap qrcode = DensityUtils.loadBitmap(AppPrefs.getPreset().getAppQRCodeImg());
        try {
            checkNotDestroyed();
            qrcode = Glide.with((Context) this)
                    .asBitmap()
                    .load(AppPrefs.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true)
                    .submit(200, 200).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (qrcode != null && !qrcode.isRecycled()) {
            // On a 750 px-wide poster, a 200 px QR code at x 275 leaves 275 px on each side.
            mCanvas.drawBitmap(qrcode, 275, 785, mPaint);
            qrcode.recycle();
        }

        mPaint.setTextSize(32);
        mPaint.setColor(Color.parseColor("#f11645"));
        mCanvas.drawText(UserUtils.getInviteCode(), 430, 1200, mPaint);

        checkNotDestroyed();
        File posterFile = new File(getExternalFilesDir(null), "shareData/sharePost" + index + ".png");
        DensityUtils.saveBitmap(poster, posterFile, Bitmap.CompressFormat.PNG, 80, false);
        posters.add(posterBean.setImg(posterFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * The parameter is the server list and shadows the field: doInBackground walks the server
     * list, while drawPosterN append to the field and onSuccess reads the field.
     */
    private void renderPosters(List<PosterResp.PosterBean> posters) {
        ThreadPool.execute(10, new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onFail(Exception e) {
                // On failure, including the exception from checkNotDestroyed, only the loading
                // dialog is closed; no cards are built.
                super.onFail(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                dismissLoading();
                getBinding().scrollView.setVisibility(View.VISIBLE);

                // Both lists are cleared so a rebuild never leaves stale cards or mismatched
                // indexes between them.
                cardViews.clear();
                cardItems.clear();

                for (PosterResp.PosterBean post : ShareSelectActivity.this.posters) {
                    CardViewPager.CardItem item = new CardViewPager.CardItem(post.getImg()).setShareCount(post.getShareCount());
                    cardItems.add(item);
                    // One layout is inflated per poster with no parent; the pager receives the
                    // views through bind.
                    View cardView = getLayoutInflater().inflate(R.layout.layout_card_adapter, null);
                    cardViews.add(cardView);
                }

                // Cards are bound, then styled, then the first card is shown; the listener is
                // added last, so currentPage follows swipes from here on.
                getBinding().viewPager.bind(cardItems, cardViews);
                getBinding().viewPager.setCardTransformer(180, 0.25f);
                getBinding().viewPager.setCardPadding(80);
                getBinding().viewPager.setCardMargin(30);
                getBinding().viewPager.notifyUI(0);
                getBinding().viewPager.addOnPageChangeListener(ShareSelectActivity.this);
            }

            @Override
            public Object doInBackground() {
                for (int index = 0; index < posters.size(); index++) {
                    // The type selects the layout; types other than 1 to 6 draw nothing and get no
                    // card. index is the server position and names the file.
                    switch (posters.get(index).getType()) {
                        case 1:
                            drawPoster1(posters.get(index), index);
                            break;
                        case 2:
                            drawPoster2(posters.get(index), index);
                            break;
                        case 3:
                            drawPoster3(posters.get(index), index);
                            break;
                        case 4:
                            drawPoster4(posters.get(index), index);
                            break;
                        case 5:
                            drawPoster5(posters.get(index), index);
                            break;
                        case 6:
                            drawPoster6(posters.get(index), index);
                            break;
                    }
                }
                return null;
            }
        });
    }

    private void loadPosters() {
        // Keys and values are parallel arrays: key i is paired with value i.
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{
                        "token",
                },
                new Object[]{
                        UserUtils.getToken(),
                });
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
        // The request runs on the io scheduler, and its callbacks arrive on the Android main
        // thread.
        ApiClient2.getService().fetchPosters(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PosterResp>() {
                    @Override
                    public void onNext(PosterResp resp) {
                        super.onNext(resp);
                        // With no posters, only the dialog is closed and renderPosters is never
                        // called, so no cards appear.
                        if (resp.getPosters() == null
                                || resp.getPosters().size() == 0) {
                            dismissLoading();
                            return;
                        }
                        ShareSelectActivity.this.renderPosters(resp.getPosters());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the activity's disposables instead of being
                        // held here.
                        getDisposables().add(d);
                    }
                });
    }

    private void recordShare() {
        // With no cards, nothing is counted or sent.
        if (cardItems == null || cardItems.size() == 0) return;
        // The count rises on screen before the server replies, and the reply never changes it: a
        // card at 4 shows (共被5位玩家分享).
        int count = cardItems.get(currentPage).getShareCount();
        cardItems.get(currentPage).setShareCount(count + 1);
        TextView textView = cardViews.get(currentPage).findViewById(R.id.tv_share_count);
        if (textView != null) {
            textView.setText("(共被" + (count + 1) + "位玩家分享)");
        }

        // posters and cardItems share indexes because onSuccess builds the cards from posters, so
        // currentPage picks the id of the shown card.
        JSONObject json = DataUtil.buildShuffledJson(
                new String[]{
                        "token",
                        "poster_id"
                },
                new Object[]{
                        UserUtils.getToken(),
                        posters.get(currentPage).get_id()
                });
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, json.toString());
        ApiClient2.getService().submitShare(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }
                });
    }

    @Override
    protected String getPageName() {
        return "ShareSelectActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_select;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();
        getBinding().setHandlers(new ShareSelectActivity.ClickHandlers());
        // The dialog opened here is closed on every later path: empty list, request error, drawing
        // failure or success.
        showProgress("加载中", true);
        loadPosters();
    }

    @Override
    public void onBackPressed() {
        if (shareDone) {
            super.onBackPressed();
            return;
        }
        // Until a share succeeds, back shows this confirmation instead of leaving; the buttons are
        // handled by TipDialogFragment.
        TipDialogFragment.newInstance("", "邀请小伙伴来抓娃娃，您可以立即获得金币奖励。小伙伴游戏充值，您还可以获得充值奖励。确定要放弃分享吗？", "退出", "去分享").show(getSupportFragmentManager(), "TipDialogFragment");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index that recordShare and both share handlers use.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    public String toShareUri(Context context, File file) {
        // A missing file gives null, which the share handlers pass unchanged to setImagePath.
        if (file == null || !file.exists()) {
            return null;
        }
        Uri shareFileUri;
        // The authority comes from a string resource; getUriForFile throws
        // IllegalArgumentException if no FileProvider with that authority covers the file.
        shareFileUri = FileProvider.getUriForFile(
                context, getResources().getString(R.string.file_provider), file);
        // A content URI is unreadable to other apps by default, so read access is granted to the
        // WeChat package that receives the path.
        context.grantUriPermission(
                "com.tencent.mm",
                shareFileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareFileUri.toString();
    }

    /**
     * An instance is given to the binding in onViewReady; the layout calls these methods on
     * clicks.
     */
    public class ClickHandlers {
        public void onBackClick(View view) {
            onBackPressed();
        }

        public void onIgnoreClick(View view) {

        }

        public void onTimelineClick(View view) {
            // recordShare runs first, so the count and server report happen even when the WeChat
            // API is missing or sendReq fails.
            recordShare();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXImageObject imageObject = new WXImageObject();
            //当前卡片对应的海报文件
            String path = currentPage < posters.size()
                    ? posters.get(currentPage).getImg()
                    : getExternalFilesDir(null) + "/shareData/sharePost" + currentPage + ".png";
            File file = new File(path);
            imageObject.setImagePath(toShareUri(ShareSelectActivity.this, file));
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = imageObject;
            // The current time in milliseconds gives each request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // With no API object, nothing is sent, no failure handler runs and shareDone stays
            // false.
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }
            // false goes to PayFailureHandler; true sets shareDone so back leaves the screen
            // directly.
            boolean ret = WechatPayUtils.getLoginApi().sendReq(req);
            if (!ret) {
                PayFailureHandler.handleFailure(ShareSelectActivity.this);
            } else {
                shareDone = true;
            }
        }

        /**
         * Same steps as onTimelineClick; only the scene differs, WXSceneSession instead of
         * WXSceneTimeline.
         */
        public void onSessionClick(View view) {
            recordShare();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXImageObject imageObject = new WXImageObject();
            //当前卡片对应的海报文件
            String path = currentPage < posters.size()
                    ? posters.get(currentPage).getImg()
                    : getExternalFilesDir(null) + "/shareData/sharePost" + currentPage + ".png";
            File file = new File(path);
            imageObject.setImagePath(toShareUri(ShareSelectActivity.this, file));
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = imageObject;
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (WechatPayUtils.getLoginApi() == null) {
                return;
            }
            boolean ret = WechatPayUtils.getLoginApi().sendReq(req);
            if (!ret) {
                PayFailureHandler.handleFailure(ShareSelectActivity.this);
            } else {
                shareDone = true;
            }
        }
    }
}
