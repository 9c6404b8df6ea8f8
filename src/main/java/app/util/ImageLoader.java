/*
 * Loads network pictures into ImageViews on a two-thread pool and posts each decoded bitmap back
 * through a main-looper Handler. Each call first resets the view to the placeholder and tags it
 * with the requested URL. The tag lets a late download be dropped when the view has been rebound
 * to another URL meanwhile. Nothing is cached, so each call downloads again.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sieve.afflict.bracelet.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its URL off the main thread; the placeholder shows until it arrives, and
 * stays when it does not.
 */
public class ImageLoader {

    public static volatile ImageLoader instance;
    /**
     * At most two downloads run at once; further ones wait in the pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadImageDefault(final ImageView view, final String url) {
        view.setImageResource(R.drawable.ic_placeholder);
        // The tag is set before the empty check, so an empty URL also keeps a download still
        // running for the view's previous URL from landing.
        view.setTag(R.id.image_url, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled row may show another item by now.
                            if (bitmap != null && url.equals(view.getTag(R.id.image_url))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // The placeholder stays.
                }
            }
        });
    }
}
