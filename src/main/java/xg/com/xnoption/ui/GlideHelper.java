/*
 * Static helpers that start Glide image loads into an ImageView or a custom target. Variants cover
 * center crop, fixed size, placeholder and error drawables, circle and rounded-corner transforms,
 * local files and bypassing the cache. Every load helper returns silently when the context is null
 * or when called off the main thread, so a background caller gets neither an error nor an image.
 * Some helpers bind requests to the application context and others to the context passed in.
 * Requests bound to the passed context follow its lifecycle, which pauseLoad(), resumeLoad() and
 * destroyLoad() also control directly.
 */
package xg.com.xnoption.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.concurrent.ExecutionException;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.GlideCircleTransform;

public class GlideHelper {


    /**
     * Downloads the original bytes into Glide's disk cache and returns the cached File. get()
     * blocks until the download finishes, and Glide rejects that call on the main thread, so run
     * this in the background. An interruption or failed download is printed and yields null.
     */
    public static File getCache(Context ctx, String url) {
        File file = null;
        try {
            file = Glide.with(ctx)
                    .downloadOnly()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The application context ties the request to the app rather than to a screen, so it is not
     * paused or cleared when an activity stops.
     */
    public static void load(Context context, String url, ImageView imageViewFade) {
        if (context != null) {
            if (Util.isOnMainThread()) {
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                Glide.with(context.getApplicationContext()).load(url).apply(requestOptions).into(imageViewFade);
            }
        }
    }

    /**
     * Both the memory and the disk cache are disabled, so every call fetches the URL again and
     * shows the placeholder while waiting. This suits a URL whose content changes on each request.
     */
    public static void loadNoCache(Context context, String url, ImageView imageViewFade) {
        if (context != null) {
            if (Util.isOnMainThread()) {
                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.img_verify_default)
                        .centerCrop();

                Glide.with(context.getApplicationContext()).load(url)
                        .apply(requestOptions).into(imageViewFade);
            }
        }
    }

    /**
     * With no transformation set, Glide falls back to the ImageView's own scaleType.
     */
    public static void loadNoCenter(Context context, String url, ImageView imageViewFade) {
        if (context != null) {
            if (Util.isOnMainThread()) {
                Glide.with(context.getApplicationContext()).load(url).apply(new RequestOptions())
                        .into(imageViewFade);
            }
        }
    }

    /**
     * asBitmap makes the target receive a Bitmap rather than a Drawable.
     */
    public static void load(Context context, String url, SimpleTarget simpleTarget) {
        if (context != null) {
            if (Util.isOnMainThread()) {
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(simpleTarget);
            }
        }
    }

    /**
     * The options are built before the main-thread test, but nothing loads unless that test
     * passes.
     */
    public static void load(Context context, String url, ImageView iv, int width, int height, int defauleRes) {
        if (context != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(defauleRes)
                    .error(defauleRes)
                    .centerCrop();
            // override decodes to exactly width by height pixels, and centerCrop then fills that
            // box. For example, 200 by 100 crops any source to a 200 by 100 result. The same
            // resource serves as both placeholder and error image.
            options.override(width, height);

            if (Util.isOnMainThread()) {
                Glide.with(context)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(iv);
            }
        }
    }

    /**
     * Resizes to width by height without cropping and cross-fades the result into the Drawable
     * target.
     */
    public static void load(Context context, String url, SimpleTarget<Drawable> iv, int width, int height) {
        if (context != null) {
            RequestOptions options = new RequestOptions();
            options.override(width, height);

            if (Util.isOnMainThread()) {
                Glide.with(context)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(iv);
            }
        }
    }

    public static void load(Context context, String url, @DrawableRes int placeSourceId,
                            @DrawableRes int errorSourceId, ImageView imageViewFade) {
        if (context != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeSourceId)
                    .error(errorSourceId);
            // RESOURCE caches only the decoded and transformed result, not the source data, so
            // asking for a different size or transform fetches the URL again.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            if (Util.isOnMainThread()) {
                Glide.with(context).load(url).apply(requestOptions).into(imageViewFade);
            }
        }
    }

    public static void load(Context context, String url, @DrawableRes int placeSourceId,
                            @DrawableRes int errorSourceId, ImageView imageViewFade,
                            int width, int height) {
        if (context != null) {
            if (Util.isOnMainThread()) {
                // Size override with no crop. The image keeps its aspect ratio within the
                // requested bounds.
                RequestOptions requestOptions = new RequestOptions().placeholder(placeSourceId).error(errorSourceId).override(width, height);
                Glide.with(context).load(url).apply(requestOptions).into(imageViewFade);
            }
        }
    }

    public static void loadGif(Context ctx, int rec, ImageView iv) {
        if (ctx != null && Util.isOnMainThread()) {
            // Takes a resource id instead of a URL. An animated GIF resource loaded this way plays
            // as an animated drawable.
            Glide.with(ctx).load(rec).into(iv);
        }
    }

    /**
     * The listener's return value decides whether Glide still sets the image. Returning true from
     * its callbacks leaves the view untouched.
     */
    public static void load(Context ctx, String url, ImageView iv, RequestListener listener) {
        if (ctx != null && Util.isOnMainThread()) {
            Glide.with(ctx)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(listener)
                    .into(iv);
        }
    }

    public static void loadCircle(Context ctx, String url,
                                  @DrawableRes int placeSourceId,
                                  @DrawableRes int errorSourceId,
                                  ImageView imageViewFade) {
        if (ctx != null && Util.isOnMainThread()) {
            // The image is center-cropped first and then shaped by GlideCircleTransform.
            RequestOptions requestOptions =
                    new RequestOptions().centerCrop()
                            .transform(new GlideCircleTransform(ctx))
                            .placeholder(placeSourceId)
                            .error(errorSourceId);
            Glide.with(ctx.getApplicationContext()).load(url).apply(requestOptions).into(imageViewFade);
        }
    }

    public static void loadCircle(Context ctx, String url, ImageView iv) {
        if (ctx != null && Util.isOnMainThread()) {
            RequestOptions requestOptions =
                    new RequestOptions()
                            .centerCrop()
                            .transform(new GlideCircleTransform(ctx));
            Glide.with(ctx.getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(iv);
        }
    }

    public static void loadCircle(Context ctx, String url,
                                  @DrawableRes int placeSourceId,
                                  @DrawableRes int errorSourceId,
                                  SimpleTarget simpleTarget) {
        if (ctx != null && Util.isOnMainThread()) {
            // Same as the ImageView overload above, but the circle result goes to a custom target
            // that handles display itself.
            RequestOptions requestOptions =
                    new RequestOptions().centerCrop()
                            .transform(new GlideCircleTransform(ctx))
                            .placeholder(placeSourceId)
                            .error(errorSourceId);
            Glide.with(ctx.getApplicationContext()).load(url).apply(requestOptions).into(simpleTarget);
        }
    }

    public static void loadFileCircle(Context ctx, String filePath,
                                      @DrawableRes int placeSourceId,
                                      @DrawableRes int errorSourceId,
                                      ImageView imageViewFade) {
        if (ctx != null && Util.isOnMainThread()) {
            RequestOptions requestOptions =
                    new RequestOptions().centerCrop().transform(new GlideCircleTransform(ctx))
                            .placeholder(placeSourceId)
                            .error(errorSourceId);
            // filePath is wrapped in a File, so a missing or unreadable file shows the error
            // drawable instead of throwing here.
            Glide.with(ctx.getApplicationContext()).load(new File(filePath)).apply(requestOptions).into(imageViewFade);
        }
    }

    public static void loadFile(Context ctx, String filePath,
                                @DrawableRes int placeSourceId,
                                @DrawableRes int errorSourceId,
                                ImageView imageViewFade) {
        if (ctx != null && Util.isOnMainThread()) {
            RequestOptions requestOptions =
                    new RequestOptions().centerCrop()
                            .placeholder(placeSourceId)
                            .error(errorSourceId);
            Glide.with(ctx.getApplicationContext()).load(new File(filePath)).apply(requestOptions).into(imageViewFade);
        }
    }

    public static void loadFile(Context ctx, String filePath, ImageView imageViewFade) {
        if (ctx != null && Util.isOnMainThread()) {
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            // No placeholder or error drawable, so the view keeps its previous content until the
            // file decodes.
            Glide.with(ctx.getApplicationContext()).load(new File(filePath)).apply(requestOptions).into(imageViewFade);
        }
    }


    public static void loadImg(Context ctx, String url, ImageView iv) {
        if (ctx != null && Util.isOnMainThread()) {
            Glide.with(ctx)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }

    public static void loadRoundImage(Context context, String url,
                                      ImageView imageViewFade, int transFormSource,
                                      int placeSourceId,
                                      int errorSourceId) {
        if (context != null) {
            if (Util.isOnMainThread()) {
                // The first request loads the plain image into the view.
                Glide.with(context).load(url).into(imageViewFade);
            }

            if (Util.isOnMainThread()) {
                // Starting a second request for the same view makes Glide clear the first, so the
                // view ends with this rounded version. The corner radius is transFormSource
                // pixels, and the placeholder and error drawables apply as well.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new RoundedCorners(transFormSource))
                        .placeholder(placeSourceId)
                        .error(errorSourceId);
                requestBuilder.load(url).apply(requestOptions).into(imageViewFade);
            }
        }
    }


    /**
     * Resumes requests that pauseLoad() stopped on the RequestManager for this context. A null
     * context is ignored.
     */
    public static void resumeLoad(Context ctx) {
        if (ctx != null) {
            Glide.with(ctx).resumeRequests();
        }
    }

    /**
     * Pauses in-flight and queued requests for this context without clearing images already shown.
     */
    public static void pauseLoad(Context ctx) {
        if (ctx != null) {
            Glide.with(ctx).pauseRequests();
        }
    }

    /**
     * Clears and stops every request for this context's RequestManager. Later loads through the
     * same context need Glide to supply a working manager again.
     */
    public static void destroyLoad(Context ctx) {
        if (ctx != null) {
            Glide.with(ctx).onDestroy();
        }
    }
}
