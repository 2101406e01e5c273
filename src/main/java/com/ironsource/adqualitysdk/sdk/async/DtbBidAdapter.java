/*
 * Connects the DTB ad SDK (com.amazon.device.ads) to the AdNetworkAdapter base class. It reports
 * the SDK version, maps class names to DTB classes or to its own wrapper types, and builds a table
 * of named handlers that read fields from DTB responses and ad sizes. Class and handler names are
 * stored encoded and rebuilt at run time by small decoders, and each decoder holds a lock over its
 * shared scratch state. DtbFetchMap and DtbBidExecutor wrap a fetch-manager map and a thread pool.
 * Each put or execute is passed to the adapter's notifyCall with the EventCallback given at
 * creation, then the normal behavior runs.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The decoders and counters are static, so every adapter instance shares them.
 */
public final class DtbBidAdapter extends AdNetworkAdapter {
    /**
     * streamMask, streamSalt and streamSeed are XORed into every character decodeStream produces.
     * Because the expression is a long, only the low 16 bits remain after the char cast.
     */
    private static long streamMask = 2400335302113621174L;
    private static int streamSalt;
    private static char streamSeed;
    /**
     * Round-key parts for decodeBlock. keyPart2 and keyPart3 feed the update of the second char of
     * each pair, and keyPart0 and keyPart1 feed the update of the first.
     */
    private static char keyPart0 = '\u895b';
    private static char keyPart1 = '\ue81c';
    private static char keyPart2 = '\u7683';
    private static char keyPart3 = '\u78b1';
    /**
     * Most methods set one counter to (other + constant) % 128, so each counter stays between 0
     * and 127. They are plain statics that change without a lock.
     */
    private static int stateCounter;
    private static int stateIndex = 1;

    /**
     * Passes the version string on to AdNetworkAdapter unchanged.
     */
    public DtbBidAdapter(String version) {
        super(version);
    }

    @Override
    public final String getVersionNumber() {
        String sdkVersion = getSdkVersion();
        int offset = -947200592 - ExpandableListView.getPackedPositionChild(0L);
        float length = PointF.length(0.0F, 0.0F);
        // Tests the whole SDK version string against a decoded pattern. On a full match, the first
        // capture group is returned as the version number.
        Matcher versionMatcher = Pattern.compile(decodeStream("",
                "",
                "", offset, (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 52141)).intern())
                .matcher(sdkVersion);
        // 32 marks a match and 90 a miss. Only 32 leads to the group(1) return.
        int flag = versionMatcher.matches() ? 32 : 90;
        int one = 1;
        if (flag != 90) {
            int step = stateIndex + 77;
            stateCounter = step % 128;
            int parity = step % 2;
            return versionMatcher.group(1);
        }
        int step = stateIndex + 29;
        stateCounter = step % 128;
        // On a miss where the step is even, the method returns null.
        if ((step % 2 != 0 ? 0 : one) != 0) {
            return null;
        }
        try {
            ((DtbBidAdapter) null).superHashCode();
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads the version from AdRegistration as is. getVersionNumber then narrows it with a
     * pattern.
     */
    @Override
    public final String getSdkVersion() {
        int step = stateIndex + 83;
        stateCounter = step % 128;
        String version;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            version = AdRegistration.getVersion();
            try {
                int quotient = 38 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            version = AdRegistration.getVersion();
        }
        return version;
    }

    /**
     * Resolves a name in two stages: first name to a small index, then index to a Class. Unknown
     * names give null.
     */
    @Override
    final Class resolveClass(String className) {
        // Switches on String.hashCode first, then confirms with equals, because different strings
        // can share a hash. A hash hit whose equals fails drops to index -1.
        int hashCode = className.hashCode();
        // Starts at 25 so a case that confirms a match without assigning keeps it. A name with
        // hash -832298225 that equals its decoded name leaves index at 25 and resolves to
        // DtbFetchMap.
        int index = 25;
        int one = 1;
        switch (hashCode) {
            case -2137858584:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Each decoded name is built from fixed constants combined with the results of
                    // platform calls, and then interned so that equal names share one String
                    // instance.
                    if ((className.equals(decodeStream("",
                            "",
                            "",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 445518068,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
                            .intern()) ? 83 : 94) != 83) {
                        // The 83/94 pair only carries the result of equals: 94 is a mismatch and
                        // resets the index.
                        index = -1;
                        break;
                    }
                    index = 8;
                    break;
                }
            case -1987686071:
                // Index 24 is set before the test and reset to -1 only on a mismatch, so a
                // confirmed match resolves to DTBAdListener.
                index = 24;
                if (className.equals(decodeStream("",
                        "",
                        "", -1317453389 - View.resolveSize(0, 0),
                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 16669)).intern())) {
                    break;
                }
                index = -1;
                break;
            case -1885106463:
                // Here 62 marks a match and 2 a mismatch. Only the comparison against 2 decides
                // the index.
                if ((className.equals(decodeStream("",
                        "",
                        "", Color.alpha(0) + 1322886019, (char) TextUtils.getTrimmedLength(""))
                        .intern()) ? 62 : 2) != 2) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1879113962:
                // This decodeBlock call cuts its output to the given length. The name is compared
                // only after that trim.
                if ((className.equals(decodeBlock("",
                        9 - (android.os.Process.myPid() >> 22)).intern()) ? 64 : 2) != 64) {
                    index = -1;
                    break;
                }
                index = 13;
                break;
            case -1879025222:
                if ((className.equals(decodeBlock("",
                        9 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) ? 1 : 0) != 1) {
                    index = -1;
                    break;
                }
                index = 11;
                break;
            // A confirmed match picks index 4, which resolves to DTBInterstitialActivity.
            case -1554728876:
                if (className.equals(decodeBlock("",
                        44 - TextUtils.indexOf("", '0', 0)).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -1464660218:
                if (className.equals(decodeStream("",
                        "",
                        "", 1756257076 - TextUtils.getCapsMode("", 0, 0),
                        (char) (62453 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case -1358954558:
                if ((className.equals(decodeStream("",
                        "",
                        "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 466822796,
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 39968)).intern()) ? 20 : 32) != 20) {
                    index = -1;
                    break;
                }
                index = 15;
                break;
            case -1293925587:
                if (className.equals(decodeBlock("",
                        TextUtils.lastIndexOf("", '0') + 24).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -1092884085:
                if (className.equals(decodeBlock("",
                        TextUtils.getCapsMode("", 0, 0) + 35).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -1090060454:
                if (className.equals(decodeBlock("",
                        (ViewConfiguration.getScrollBarSize() >> 8) + 12).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -832298225:
                if (className.equals(decodeStream("",
                        "",
                        "", ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                        (char) (Color.argb(0, 0, 0, 0) + 9783)).intern())) {
                    break;
                }
                index = -1;
                break;
            case -723985259:
                {
                    int offset = TextUtils.lastIndexOf("", '0') - 1288303527;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if ((className.equals(decodeStream("",
                            "",
                            "", offset,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
                            .intern()) ? 8 : 22) != 22) {
                        index = 17;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -696695160:
                {
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) - 1854460040;
                    float length = PointF.length(0.0F, 0.0F);
                    if ((className.equals(decodeStream("",
                            "",
                            "", offset, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))
                            .intern()) ? 0 : one) != 0) {
                        index = -1;
                        break;
                    }
                    index = 2;
                    break;
                }
            case -694845532:
                if (className.equals(decodeStream("",
                        "",
                        "", 195851713 - Gravity.getAbsoluteGravity(0, 0),
                        (char) (ExpandableListView.getPackedPositionGroup(0L) + 54780)).intern())) {
                    // The counter update runs before index 5 is chosen and has no effect on which
                    // class is returned.
                    int step = stateCounter + 61;
                    stateIndex = step % 128;
                    int parity = step % 2;
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -466918522:
                if (className.equals(decodeBlock("",
                        View.resolveSizeAndState(0, 0, 0) + 23).intern())) {
                    int step = stateIndex + 23;
                    stateCounter = step % 128;
                    int parity = step % 2;
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -341719851:
                if (className.equals(decodeBlock("",
                        18 - MotionEvent.axisFromString("")).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -300800492:
                if (className.equals(decodeStream("",
                        "",
                        "", (ViewConfiguration.getTouchSlop() >> 8) - 1002814671,
                        (char) (Color.green(0) + 58294)).intern())) {
                    index = 26;
                    break;
                }
                index = -1;
                break;
            case -27446238:
                if (className.equals(decodeBlock("",
                        ExpandableListView.getPackedPositionChild(0L) + 22).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case 568188517:
                if (className.equals(decodeStream("",
                        "",
                        "", ExpandableListView.getPackedPositionType(0L) + 1361157929,
                        (char) (36749 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 620798166:
                if (className.equals(decodeStream("",
                        "",
                        "", 747336758 - Color.rgb(0, 0, 0),
                        (char) (27793 - TextUtils.indexOf("", '0', 0, 0))).intern())) {
                    int step = stateCounter + 105;
                    stateIndex = step % 128;
                    int parity = step % 2;
                    index = 10;
                    int nextStep = stateCounter + 69;
                    stateIndex = nextStep % 128;
                    int nextParity = nextStep % 2;
                    break;
                }
                index = -1;
                break;
            case 788901082:
                if ((className.equals(decodeBlock("",
                        12 - TextUtils.indexOf("", '0', 0, 0)).intern()) ? 9 : 42) != 42) {
                    int step = stateCounter + 121;
                    stateIndex = step % 128;
                    index = step % 2 == 0 ? 84 : 21;
                    break;
                }
                index = -1;
                break;
            case 1036908700:
                if (className.equals(decodeStream("",
                        "",
                        "", Color.argb(0, 0, 0, 0),
                        (char) (16439 - TextUtils.lastIndexOf("", '0', 0))).intern())) {
                    int step = stateCounter + 119;
                    stateIndex = step % 128;
                    int parity = step % 2;
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1306698049:
                if (className.equals(decodeStream("",
                        "",
                        "", 336563458 - Color.argb(0, 0, 0, 0),
                        (char) (TextUtils.indexOf("", "") + 14558)).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1328085269:
                if (className.equals(decodeBlock("",
                        25 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case 2019413793:
                if (className.equals(decodeStream("",
                        "",
                        "", 1062029312 - Drawable.resolveOpacity(0, 0),
                        (char) (52979 - AndroidCharacter.getMirror('0'))).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 2144664800:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (className.equals(decodeStream("",
                            "",
                            "",
                            1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        int step = stateCounter + 45;
                        stateIndex = step % 128;
                        int parity = step % 2;
                        index = 14;
                        break;
                    }
                    index = -1;
                    break;
                }
            // A name whose hash has no case resolves to null, even before any equals check.
            default:
                index = -1;
                break;
        }
        // Second stage maps the index to a class. Indexes 1 and 2, 3 and 4, 5 and 6, and 11 and 12
        // each share a class, so two different names can resolve to the same class.
        switch (index) {
            case 0:
                return AdRegistration.class;
            case 1:
            case 2:
                return DTBActivity.class;
            case 3:
            case 4:
                return DTBInterstitialActivity.class;
            case 5:
            case 6:
                return DTBAdActivity.class;
            case 7:
                {
                    Class<DTBAdInterstitial> interstitialClass = DTBAdInterstitial.class;
                    int step = stateIndex + 111;
                    stateCounter = step % 128;
                    if (step % 2 != 0) {
                        try {
                            int quotient = 75 / 0;
                            return interstitialClass;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return interstitialClass;
                }
            case 8:
                return DTBAdLoader.class;
            case 9:
                return DTBAdRequest.class;
            case 10:
                return DTBAdResponse.class;
            case 11:
            case 12:
                return DTBAdView.class;
            case 13:
                return DTBAdSize.class;
            case 14:
                return DTBAdViewSupportClient.class;
            case 15:
                return DTBFetchFactory.class;
            case 16:
                return DTBFetchManager.class;
            case 17:
                return DTBRenderer.class;
            case 18:
                return DTBAdBannerListener.class;
            case 19:
                return DTBAdBaseBannerListener.class;
            case 20:
                return DTBAdBaseInterstitialListener.class;
            case 21:
                return DTBAdCallback.class;
            case 22:
                return DTBAdExpandedListener.class;
            case 23:
                return DTBAdInterstitialListener.class;
            case 24:
                return DTBAdListener.class;
            // Indexes 25 and 26 return this adapter's own wrapper classes, so callers can resolve
            // them by name just like DTB classes.
            case 25:
                return DtbFetchMap.class;
            case 26:
                return DtbBidExecutor.class;
            // Index -1, and any other value without a case, yields null.
            default:
                return null;
        }
    }

    /**
     * Builds a fresh map on each call. Keys are interned decoded names, and values are handlers
     * that unpack their List argument by position.
     */
    @Override
    final Map<String, AdNetworkAdapter.BidHandler> buildCallbacks() {
        // Handlers cast list elements by position. A list that is too short throws
        // IndexOutOfBoundsException, and a wrong element type throws ClassCastException. If two
        // names decoded the same, the later put would replace the earlier handler.
        Map<String, AdNetworkAdapter.BidHandler> hashMap = new HashMap<>();
        hashMap.put(decodeBlock("", 9 - View.getDefaultSize(0, 0))
                .intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // Uses neither the list nor the callback. The app key comes from AdRegistration's
                // static state.
                return DtbBidAdapter.getAppKey();
            }
        });
        hashMap.put(decodeBlock("",
                23 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // Returns the shared DTBFetchFactory instance from getInstance, not a new one.
                return DtbBidAdapter.getFetchFactory();
            }
        });
        hashMap.put(decodeStream("",
                "",
                "", ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                (char) (TextUtils.getTrimmedLength("") + 56722)).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // Expects a DTBAdResponse at position 0. The response handlers that follow keep
                // the same layout.
                return DtbBidAdapter.getBidId((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeStream("",
                "",
                "", TextUtils.indexOf("", '0', 0) + 1167624089,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getCrid((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeStream("",
                "",
                "", TextUtils.getOffsetAfter("", 0),
                (char) (TextUtils.getOffsetBefore("", 0) + 31435)).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getImpressionUrl((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeBlock("",
                25 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getRenderingMap((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeBlock("",
                View.resolveSize(0, 0) + 28).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getRenderingBundle((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeStream("",
                "",
                "", ExpandableListView.getPackedPositionType(0L) - 684458138,
                (char) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getVideoAdsParams((DTBAdResponse) list.get(0));
            }
        });
        int offset = TextUtils.indexOf("", '0', 0, 0) + 1;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        hashMap.put(decodeStream("",
                "",
                "", offset,
                (char) (29436 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getDtbAds((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeBlock("",
                View.resolveSizeAndState(0, 0, 0) + 23).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // Needs two elements: the response at position 0 and, at position 1, the ad size
                // whose price points are wanted.
                return DtbBidAdapter.getPricePoints((DTBAdResponse) list.get(0), (DTBAdSize) list.get(1));
            }
        });
        hashMap.put(decodeBlock("",
                View.resolveSize(0, 0) + 17).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // From here on, handlers take a DTBAdSize at position 0 instead of a response.
                return DtbBidAdapter.getSlotUUID((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decodeStream("",
                "",
                "", KeyEvent.getDeadChar(0, 0) + 345763982,
                (char) (30381 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getAdType((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decodeStream("",
                "",
                "", View.MeasureSpec.getMode(0), (char) (android.os.Process.myPid() >> 22))
                .intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                return DtbBidAdapter.getPubSettings((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decodeBlock("",
                KeyEvent.keyCodeFromString("") + 22).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // The boolean result is boxed to Boolean because invoke returns Object.
                return DtbBidAdapter.isInterstitialAd((DTBAdSize) list.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        hashMap.put(decodeBlock("",
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 29).intern(),
                new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // This handler and the next are the only ones that pass the EventCallback on. This
                // one wraps a HashMap of fetch managers so later puts are reported.
                return createFetchMap((HashMap) list.get(0), callback);
            }
        });
        hashMap.put(decodeBlock("",
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 23).intern(), new AdNetworkAdapter.BidHandler() {
            @Override
            public final Object invoke(List<Object> list, EventCallback callback) {
                // Wraps the ThreadPoolExecutor at position 0 so each later execute is reported.
                return createExecutor((ThreadPoolExecutor) list.get(0), callback);
            }
        });
        // The counter update does not change the returned map.
        int step = stateCounter + 63;
        stateIndex = step % 128;
        int parity = step % 2;
        return hashMap;
    }

    private static String getAppKey() {
        int step = stateIndex + 103;
        stateCounter = step % 128;
        int parity = step % 2;
        // Reads the key from AdRegistration. The counter steps around the call leave the value
        // untouched.
        String appKey = AdRegistration.getAppKey();
        int nextStep = stateIndex + 11;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return appKey;
    }

    private static DTBFetchFactory getFetchFactory() {
        int step = stateIndex + 7;
        stateCounter = step % 128;
        int parity = step % 2;
        // Obtains the factory through its static accessor. The counter steps do not affect the
        // result.
        DTBFetchFactory fetchFactory = DTBFetchFactory.getInstance();
        int nextStep = stateIndex + 23;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return fetchFactory;
    }

    private static String getBidId(DTBAdResponse adResponse) {
        int step = stateIndex + 99;
        stateCounter = step % 128;
        int parity = step % 2;
        // A null response throws NullPointerException here, and the bid ID string is returned as
        // is.
        String bidId = adResponse.getBidId();
        int nextStep = stateIndex + 41;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return bidId;
    }

    private static String getCrid(DTBAdResponse adResponse) {
        int step = stateIndex + 47;
        stateCounter = step % 128;
        int parity = step % 2;
        // Returns the response's crid string unchanged.
        String crid = adResponse.getCrid();
        int nextStep = stateIndex + 17;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return crid;
    }

    private static String getImpressionUrl(DTBAdResponse adResponse) {
        int step = stateIndex + 57;
        stateCounter = step % 128;
        int parity = step % 2;
        // Returns the response's impression URL string unchanged.
        String impressionUrl = adResponse.getImpressionUrl();
        int nextStep = stateIndex + 93;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return impressionUrl;
    }

    private static HashMap<String, Object> getRenderingMap(DTBAdResponse adResponse) {
        int step = stateIndex + 55;
        stateCounter = step % 128;
        int parity = step % 2;
        // Returns the HashMap of rendering values exposed by the response.
        HashMap<String, Object> renderingMap = adResponse.getRenderingMap();
        int nextStep = stateIndex + 69;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return renderingMap;
            } catch (Throwable th) {
                throw th;
            }
        }
        return renderingMap;
    }

    private static Bundle getRenderingBundle(DTBAdResponse adResponse) {
        int step = stateIndex + 91;
        stateCounter = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        // Returns the response's rendering data as an Android Bundle.
        Bundle renderingBundle = adResponse.getRenderingBundle();
        if (flag == 0) {
            try {
                ((DtbBidAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return renderingBundle;
    }

    private static Map<String, String> getVideoAdsParams(DTBAdResponse adResponse) {
        int step = stateCounter + 117;
        stateIndex = step % 128;
        int flag = step % 2 == 0 ? 46 : 59;
        // Returns the string-keyed map of default custom parameters for video ad requests taken
        // from the response.
        Map<String, String> defaultVideoAdsRequestCustomParams = adResponse.getDefaultVideoAdsRequestCustomParams();
        if (flag == 46) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return defaultVideoAdsRequestCustomParams;
    }

    private static List<DTBAdSize> getDtbAds(DTBAdResponse adResponse) {
        int step = stateIndex + 51;
        stateCounter = step % 128;
        int parity = step % 2;
        // Returns the response's list of DTBAdSize objects. Its elements are the type the
        // size-based handlers accept.
        List<DTBAdSize> ads = adResponse.getDTBAds();
        int nextStep = stateIndex + 89;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return ads;
    }

    private static String getPricePoints(DTBAdResponse adResponse, DTBAdSize dtbAdSize) {
        int step = stateIndex + 111;
        stateCounter = step % 128;
        int flag = step % 2 != 0 ? 37 : 86;
        // Price points are looked up per ad size, so this needs both the response and the size.
        String pricePoints = adResponse.getPricePoints(dtbAdSize);
        if (flag != 86) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return pricePoints;
    }

    private static String getSlotUUID(DTBAdSize adSize) {
        int step = stateIndex + 125;
        stateCounter = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        // Reads the slot UUID string from the size.
        String slotUUID = adSize.getSlotUUID();
        if (flag != 1) {
            try {
                int quotient = 81 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return slotUUID;
    }

    private static AdType getAdType(DTBAdSize adSize) {
        int step = stateIndex + 29;
        stateCounter = step % 128;
        int parity = step % 2;
        // Returns the DTB AdType value of the size.
        AdType adType = adSize.getDTBAdType();
        int nextStep = stateIndex + 21;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return adType;
    }

    private static JSONObject getPubSettings(DTBAdSize adSize) {
        int step = stateCounter + 75;
        stateIndex = step % 128;
        int flag = step % 2 == 0 ? 4 : 68;
        // Returns the size's publisher settings as a JSONObject.
        JSONObject pubSettings = adSize.getPubSettings();
        if (flag == 4) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = stateIndex + 15;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 34 : 63) != 63) {
            try {
                int quotient = 23 / 0;
                return pubSettings;
            } catch (Throwable th) {
                throw th;
            }
        }
        return pubSettings;
    }

    private static boolean isInterstitialAd(DTBAdSize adSize) {
        int step = stateCounter + 21;
        stateIndex = step % 128;
        int parity = step % 2;
        // Reads the interstitial flag from the size.
        boolean isInterstitialAd = adSize.isInterstitialAd();
        int nextStep = stateCounter + 89;
        stateIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 24 : 77) != 77) {
            try {
                int quotient = 11 / 0;
                return isInterstitialAd;
            } catch (Throwable th) {
                throw th;
            }
        }
        return isInterstitialAd;
    }

    private DtbFetchMap createFetchMap(HashMap<String, DTBFetchManager> map, EventCallback callback) {
        // The wrapper copies the given map's entries. Later puts on the original map are not seen
        // by the wrapper, and puts on the wrapper do not reach the original.
        DtbFetchMap dtbFetchMap = new DtbFetchMap(map, callback);
        int step = stateCounter + 57;
        stateIndex = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return dtbFetchMap;
            } catch (Throwable th) {
                throw th;
            }
        }
        return dtbFetchMap;
    }

    private DtbBidExecutor createExecutor(ThreadPoolExecutor executor, EventCallback callback) {
        // The wrapper copies the pool's sizes and keep-alive and shares its queue, and reports to
        // this adapter.
        DtbBidExecutor dtbBidExecutor = new DtbBidExecutor(executor, callback);
        int step = stateCounter + 121;
        stateIndex = step % 128;
        int parity = step % 2;
        return dtbBidExecutor;
    }

    // Decodes a string with a keyed stream cipher.
    private static String decodeStream(String seed, String data, String key, int offset, char mask) {
        // A null argument leaves a null array, which the clone calls below reject with a
        // NullPointerException.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        String decoded;
        // CipherState.index and CipherState.value are shared statics, so the whole decode runs
        // under CipherState.lock. Without the lock, two threads would advance the same index and
        // mix their outputs.
        synchronized (CipherState.lock) {
            // Works on clones so the per-character updates never change the arrays built from the
            // arguments.
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            // Before the loop, the mask changes only the first key character and the offset only
            // the third seed character. Key and seed each need at least four characters, since
            // every index is taken modulo 4.
            keyState[0] = (char) (mask ^ keyState[0]);
            seedState[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                // At step i, the code reads seed slot (i+2)%4 and writes slot (i+3)%4. At i = 0 it
                // reads seed[2] and writes seed[3] and key[3]. At i = 1 it reads seed[3] and
                // writes seed[0] and key[0].
                int source = (CipherState.index + 2) % 4;
                int target = (CipherState.index + 3) % 4;
                // Multiply-add modulo 65535. The remainder of key[i%4]*32718 plus the seed value
                // becomes the new key value. The quotient of key[target]*32718 plus the same seed
                // value becomes the next seed value, like a carry.
                CipherState.value = (char) ((keyState[CipherState.index % 4] * 32718 + seedState[source]) % 65535);
                seedState[target] = (char) ((keyState[target] * 32718 + seedState[source]) / 65535);
                keyState[target] = CipherState.value;
                // The XOR is a long because streamMask is a long, and the char cast keeps the low
                // 16 bits. The output has exactly as many characters as data.
                result[CipherState.index] = (char) (keyState[target] ^ dataChars[CipherState.index] ^ streamMask ^ streamSalt ^ DtbBidAdapter.streamSeed);
                CipherState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // Decodes a string with a 16-round block cipher.
    private static String decodeBlock(String encoded, int length) {
        // A null input leaves a null array, which throws a NullPointerException at input.length
        // under the lock.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // DecodeBuffer.lock and DecodeBuffer.index are shared with decodeExecutorBlock, so the two
        // decoders never run at the same time or clash over the index.
        synchronized (DecodeBuffer.lock) {
            char[] output = new char[input.length];
            DecodeBuffer.index = 0;
            char[] block = new char[2];
            // Reads the input two chars at a time. An odd-length input would read past the end at
            // index + 1 and throw.
            while (DecodeBuffer.index < input.length) {
                block[0] = input[DecodeBuffer.index];
                block[1] = input[DecodeBuffer.index + 1];
                // Each pair goes through 16 rounds. sum starts at 58224 and drops by 40503 per
                // round, so after the last round it is 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // By operator precedence, the term is (b0 + sum) ^ ((b0 << 4) + keyPart2) ^
                    // ((b0 >>> 5) + keyPart3). The compound subtraction narrows back to char, so
                    // it wraps modulo 65536. The second char is updated from the first, then the
                    // first from the updated second.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyPart2 ^ (block[0] >>> 5) + keyPart3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyPart0 ^ (block[1] >>> 5) + keyPart1;
                    sum -= 40503;
                }
                output[DecodeBuffer.index] = block[0];
                output[DecodeBuffer.index + 1] = block[1];
                DecodeBuffer.index += 2;
            }
            // Only the first length characters are kept, which drops trailing chars of the
            // even-length buffer. For example, a six-char input with length 5 gives five
            // characters, and a length above the input size throws.
            decoded = new String(output, 0, length);
        }
        return decoded;
    }

    /**
     * A thread pool that reports each execute to the adapter that created it and then runs the
     * task as usual. Its counters and key parts are its own statics, separate from the outer
     * fields with the same names.
     */
    class DtbBidExecutor extends ThreadPoolExecutor implements Unwrappable {
        private static char keyPart0 = '\u5162';
        private static char keyPart1 = '\u4eb4';
        private static char keyPart2 = '\u09de';
        private static char keyPart3 = '\ubaf0';
        private static int stateIndex;
        private static int stateCounter = 1;
        /**
         * The enclosing adapter. notifyCall is called on it for every execute.
         */
        private DtbBidAdapter adapter;
        private EventCallback callback;

        @Override
        public final Object unwrap() {
            int step = stateCounter + 79;
            stateIndex = step % 128;
            int parity = step % 2;
            // unwrap hands back this object typed as ThreadPoolExecutor.
            ThreadPoolExecutor asExecutor = asExecutor();
            int nextStep = stateIndex + 105;
            stateCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 12 : 78) != 78) {
                try {
                    int quotient = 44 / 0;
                    return asExecutor;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return asExecutor;
        }

        public DtbBidExecutor(ThreadPoolExecutor executor, EventCallback callback) {
            // Copies core size, maximum size and keep-alive (in milliseconds, which drops any
            // finer part) and reuses the given pool's queue object, so both pools share one queue.
            // The thread factory and rejection handler are not copied, so the ThreadPoolExecutor
            // defaults apply.
            super(executor.getCorePoolSize(), executor.getMaximumPoolSize(),
                    executor.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS, executor.getQueue());
            // Captures the enclosing adapter explicitly so notifyCall goes to it.
            this.adapter = DtbBidAdapter.this;
            this.callback = callback;
        }

        @Override
        public void execute(Runnable command) {
            // The parity of the counter step picks which decoded name is reported. In both
            // branches the report comes before super.execute, so a task the pool then rejects has
            // still been reported.
            int step = stateIndex + 93;
            stateCounter = step % 128;
            if ((step % 2 == 0 ? 35 : 46) != 46) {
                adapter.notifyCall(this, callback,
                        decodeExecutorBlock("",
                        126 - Gravity.getAbsoluteGravity(0, 1)).intern(), command);
            } else {
                adapter.notifyCall(this, callback,
                        decodeExecutorBlock("",
                        Gravity.getAbsoluteGravity(0, 0) + 25).intern(), command);
            }
            // ThreadPoolExecutor.execute either starts a worker or enqueues the task on the shared
            // queue.
            super.execute(command);
        }

        private ThreadPoolExecutor asExecutor() {
            int step = stateIndex + 63;
            stateCounter = step % 128;
            int parity = step % 2;
            int nextStep = stateIndex + 81;
            stateCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 90 : 10) != 90) {
                return this;
            }
            try {
                int length = ((Object[]) null).length;
                return this;
            } catch (Throwable th) {
                throw th;
            }
        }

        // Decodes a string with a 16-round block cipher.
        private static String decodeExecutorBlock(String encoded, int length) {
            // Runs the same pairwise rounds as decodeBlock but with this class's key parts. A name
            // encoded for one decoder does not come out the same from the other.
            char[] input = encoded != null ? encoded.toCharArray() : null;
            String decoded;
            // Takes the same DecodeBuffer.lock as the outer decodeBlock, because both use
            // DecodeBuffer.index as their loop position.
            synchronized (DecodeBuffer.lock) {
                char[] output = new char[input.length];
                DecodeBuffer.index = 0;
                char[] block = new char[2];
                while (DecodeBuffer.index < input.length) {
                    block[0] = input[DecodeBuffer.index];
                    block[1] = input[DecodeBuffer.index + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        block[1] -= block[0] + sum ^ (block[0] << 4) + keyPart2 ^ (block[0] >>> 5) + keyPart3;
                        block[0] -= block[1] + sum ^ (block[1] << 4) + keyPart0 ^ (block[1] >>> 5) + keyPart1;
                        sum -= 40503;
                    }
                    output[DecodeBuffer.index] = block[0];
                    output[DecodeBuffer.index + 1] = block[1];
                    DecodeBuffer.index += 2;
                }
                // Trims to length, just like decodeBlock.
                decoded = new String(output, 0, length);
            }
            return decoded;
        }
    }

    /**
     * Raw HashMap holding String keys and DTBFetchManager values. It reports every put made
     * through put to the adapter before storing.
     */
    class DtbFetchMap extends HashMap implements Unwrappable {
        private static int stateIndex;
        private static int stateCounter = 1;
        /**
         * Table read by decodeIndexed from position offset up to offset + length - 1. It must hold
         * at least that many entries.
         */
        private static char[] key = {};
        /**
         * Multiplied by the character position, so each position gets a different XOR term.
         */
        private static long keyMultiplier = -4133623501332902312L;
        private DtbBidAdapter adapter;
        private EventCallback callback;

        @Override
        public Object put(Object key, Object value) {
            int step = stateCounter + 29;
            stateIndex = step % 128;
            int parity = step % 2;
            // Casts both arguments, so a key that is not a String or a value that is not a
            // DTBFetchManager throws ClassCastException before anything is reported or stored.
            DTBFetchManager previous = putEntry((String) key, (DTBFetchManager) value);
            int nextStep = stateIndex + 29;
            stateCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return previous;
        }

        @Override
        public final Object unwrap() {
            int step = stateCounter + 17;
            DtbFetchMap.stateIndex = step % 128;
            int flag = step % 2 != 0 ? 78 : 14;
            int zero = 0;
            HashMap<String, DTBFetchManager> asFetchMap;
            if (flag != 78) {
                asFetchMap = asFetchMap();
            } else {
                asFetchMap = asFetchMap();
                try {
                    int quotient = 28 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int nextStep = DtbFetchMap.stateIndex + 113;
            stateCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : zero) != 1) {
                return asFetchMap;
            }
            try {
                ((DtbFetchMap) null).superHashCode();
                return asFetchMap;
            } catch (Throwable th) {
                throw th;
            }
        }

        public DtbFetchMap(HashMap<String, DTBFetchManager> map, EventCallback callback) {
            // The HashMap copy constructor copies the entries. Later changes to either map do not
            // show in the other.
            super(map);
            this.adapter = DtbBidAdapter.this;
            this.callback = callback;
        }

        private DTBFetchManager putEntry(String key, DTBFetchManager value) {
            int step = stateCounter + 97;
            stateIndex = step % 128;
            int parity = step % 2;
            // Reports the key and value first. The previous mapping, or null, is returned
            // afterwards.
            adapter.notifyCall(this, callback,
                    decodeIndexed(-1 - ExpandableListView.getPackedPositionChild(0L), (char) (View.MeasureSpec.getMode(0) + 18078),
                    26 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), key, value);
            // super.put goes to HashMap.put, not back to the overriding put, which avoids
            // recursion and a second report.
            DTBFetchManager previous = (DTBFetchManager) super.put(key, value);
            int nextStep = stateIndex + 41;
            stateCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return previous;
        }

        private HashMap<String, DTBFetchManager> asFetchMap() {
            int step = stateCounter + 23;
            stateIndex = step % 128;
            int parity = step % 2;
            int nextStep = stateCounter + 21;
            stateIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            // Returns this same map object. The counter updates do not affect it.
            return this;
        }

        // Decodes a string by XOR with a position-dependent key.
        private static String decodeIndexed(int offset, char mask, int length) {
            // Uses its own DecodeState lock and index, so it does not wait on the block decoders.
            String decoded;
            // DecodeState.index is a shared static, so the loop must hold DecodeState.lock.
            synchronized (DecodeState.lock) {
                char[] result = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // Character i is key[i + offset] ^ (i * keyMultiplier) ^ mask, computed as a
                    // long and cut to 16 bits. At i = 0 the product is zero, which leaves
                    // key[offset] ^ mask.
                    result[DecodeState.index] = (char) (DtbFetchMap.key[DecodeState.index
                            + offset] ^ DecodeState.index * keyMultiplier ^ mask);
                    DecodeState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
