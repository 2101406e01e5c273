/*
 * Models one placement parsed from a JSON object. The constructor reads a type string and a
 * default flag, then four collections: a string list, a list of AdInfo, and two name-keyed maps
 * holding AdOptions and AdProfile. It builds these through JsonCopier with anonymous mappers that
 * create each element. orEmptyList and orEmptyMap put an empty modifiable collection in place of a
 * null result, so the collection fields hold an empty collection rather than null. Every key comes
 * from decode, and each method also writes the static counters counterA and counterB, which all
 * instances share.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdPlacement {

    // Counters driving the opaque branches in the methods
    private static int counterA;
    private static int counterB = 1;

    // Lookup table of the string decoder
    private static char[] charTable = {};

    private String placementName;

    private String placementType;

    private boolean isDefault;

    private List<String> names;

    private List<AdInfo> adUnits;

    private Map<String, AdOptions> settingsByName;

    private Map<String, AdProfile> profilesByName;

    /**
     * placementName comes from the argument, not from the JSON; parentName is final because the
     * profile mapper captures it and passes it to every AdProfile it builds.
     */
    public AdPlacement(final String parentName, String placementName, JSONObject placementObject) {
        this.placementName = JsonStrings.unescape(placementName);
        // The boolean passed to decode decides whether it reverses the characters of the key.
        placementType = JsonStrings.unescape(placementObject.optString(decode(new int[]{}, "", true).intern()));
        isDefault = placementObject.optBoolean(decode(new int[]{}, "", false).intern());
        // The mapper is called with the array and each index; if mapArray returns null,
        // orEmptyList substitutes an empty list.
        names = orEmptyList(JsonCopier.mapArray(placementObject.optJSONArray(decode(new int[]{}, "", true).intern()),
                new JsonCopier.ArrayItemMapper() {
                    @Override
                    public final Object mapItem(JSONArray array, int index) {
                        return JsonStrings.unescape(array.optString(index));
                    }
                }));
        // optJSONObject yields null for a non-object element, and the AdInfo constructor then
        // throws on it.
        adUnits = orEmptyList(JsonCopier.mapArray(placementObject.optJSONArray(decode(new int[]{}, "", false).intern()),
                new JsonCopier.ArrayItemMapper() {
                    @Override
                    public final Object mapItem(JSONArray array, int index) {
                        return new AdInfo(array.optJSONObject(index));
                    }
                }));
        // Each entry name keys the map, and its value object becomes an AdOptions.
        settingsByName = orEmptyMap(JsonCopier.mapObject(placementObject.optJSONObject(decode(new int[]{}, "", false).intern()),
                new JsonCopier.ObjectEntryMapper() {
                    @Override
                    public final Object mapEntry(JSONObject object, String name) {
                        return new AdOptions(object.optJSONObject(name));
                    }
                }));
        // Each profile is built from the enclosing parentName, its own entry name and the entry's
        // object.
        profilesByName = orEmptyMap(JsonCopier.mapObject(placementObject.optJSONObject(decode(new int[]{}, "", false)
                .intern()), new JsonCopier.ObjectEntryMapper() {
                    @Override
                    public final Object mapEntry(JSONObject object, String name) {
                        return new AdProfile(parentName, name, object.optJSONObject(name));
                    }
                }));
    }

    /**
     * Ensures a modifiable empty list will be returned if the input list is null.
     *
     * @param list Input list.
     * @return List if it was not null. A modifiable empty list otherwise.
     */
    private static <T> List<T> orEmptyList(List<T> list) {
        // Trace from counterB = 1: step = 84 is even, so parity is 0 and the else-if tests the
        // list directly. A null list breaks out to the empty-list return; otherwise the list
        // itself returns after two more counter writes.
        int step = counterB + 83;
        counterA = step % 128;
        int parity = step % 2;
        int zero = 0;
        // Breaking out of nullCheck skips the return of the input and falls through to creating
        // the empty list.
        nullCheck: {
            if (parity != 0) {
                int marker;
                try {
                    int trap = 94 / 0;
                    marker = list != null ? 40 : 42;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker == 42) {
                    break nullCheck;
                }
            } else if ((list == null ? 1 : zero) == 1) {
                break nullCheck;
            }
            int returnStep = counterB + 57;
            counterA = returnStep % 128;
            int returnParity = returnStep % 2;
            int finalStep = counterB + 123;
            counterA = finalStep % 128;
            int finalParity = finalStep % 2;
            return list;
        }
        // A new ArrayList per call, so a caller's additions do not reach any other placement.
        ArrayList<T> emptyList = new ArrayList<>();
        int emptyStep = counterB + 53;
        counterA = emptyStep % 128;
        int emptyParity = emptyStep % 2;
        return emptyList;
    }

    /**
     * Ensures a modifiable empty map will be returned if the input map is null.
     *
     * @param map Input map.
     * @return Map if it was not null. A modifiable empty map otherwise.
     */
    private static <K, V> Map<K, V> orEmptyMap(Map<K, V> map) {
        // From counterA = 0: step = 81 is odd, so the first branch runs and a non-null map returns
        // directly; a null map falls through to the new HashMap.
        int step = counterA + 81;
        counterB = step % 128;
        int returnStep;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            if (map != null) {
                returnStep = counterA + 35;
                counterB = returnStep % 128;
                int returnParity = returnStep % 2;
                return map;
            }
        } else {
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = map != null ? 94 : 51;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 94) {
                returnStep = counterA + 35;
                counterB = returnStep % 128;
                int returnParity = returnStep % 2;
                return map;
            }
        }
        // A fresh HashMap each call, modifiable by the caller.
        HashMap<K, V> emptyMap = new HashMap<>();
        int emptyStep = counterB + 107;
        counterA = emptyStep % 128;
        int emptyParity = emptyStep % 2;
        return emptyMap;
    }

    /**
     * From counterB = 1: step = 66 is even, the selector is 1, so the plain branch reads the name;
     * counterB then becomes (counterA + 87) % 128.
     */
    public final String getPlacementName() {
        int step = counterB + 65;
        counterA = step % 128;
        String name;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            name = this.placementName;
            try {
                ((AdPlacement) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            name = this.placementName;
        }
        int nextStep = counterA + 87;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return name;
    }

    /**
     * With counterB = 1, step = 4 gives branch 87, so the plain read runs; a second check on
     * counterA + 25 then decides the return path.
     */
    public final String getPlacementType() {
        int step = counterB + 3;
        counterA = step % 128;
        int branch = step % 2 != 0 ? 96 : 87;
        int zero = 0;
        String type;
        if (branch != 96) {
            type = this.placementType;
        } else {
            type = this.placementType;
            try {
                int trap = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = counterA + 25;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
            try {
                int length = ((Object[]) null).length;
                return type;
            } catch (Throwable e) {
                throw e;
            }
        }
        return type;
    }

    /**
     * Returns the flag read by optBoolean, false when the entry was missing or not boolean-like.
     */
    public final boolean isDefault() {
        int step = counterA + 39;
        counterB = step % 128;
        boolean result;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            result = this.isDefault;
        } else {
            result = this.isDefault;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = counterA + 21;
        counterB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 99 : 8) != 8) {
            try {
                int trap = 79 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Returns the stored list itself, never null after construction; only the counters change.
     */
    public final List<String> getNames() {
        int step = counterA + 49;
        counterB = step % 128;
        int parity = step % 2;
        List<String> result = this.names;
        int nextStep = counterB + 71;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Keys are the entry names of the profiles object, each mapped to its AdProfile; empty when
     * that object was absent.
     */
    public final Map<String, AdProfile> getProfilesByName() {
        int step = counterA + 87;
        counterB = step % 128;
        Map<String, AdProfile> result;
        if ((step % 2 == 0 ? 91 : 66) != 91) {
            result = this.profilesByName;
        } else {
            result = this.profilesByName;
            try {
                int trap = 80 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Each element was built from one object of the ad-unit array, in array order.
     */
    public final List<AdInfo> getAdUnits() {
        int step = counterA + 63;
        counterB = step % 128;
        int parity = step % 2;
        List<AdInfo> result = this.adUnits;
        int nextStep = counterB + 115;
        counterA = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((AdPlacement) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Keys are the entry names of the settings object, each mapped to its AdOptions.
     */
    public final Map<String, AdOptions> getSettingsByName() {
        int step = counterA + 101;
        counterB = step % 128;
        Map<String, AdOptions> result;
        if ((step % 2 == 0 ? 81 : 38) != 81) {
            result = this.settingsByName;
        } else {
            result = this.settingsByName;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    // Decodes an obfuscated string: table slice, bit unpacking, rotation, reversal and shift
    private static String decode(int[] params, String bitInput, boolean reverse) {
        // Steps in order: copy params[1] chars of charTable starting at params[0]; if bits are
        // given, rebuild each char from its bit and the previous output; rotate by params[3];
        // reverse when requested; then subtract params[2]. params needs at least four entries, and
        // start plus length must lie within charTable.
        try {
            byte[] bits = bitInput != null ? bitInput.getBytes("") : null;
            String result;
            synchronized (ShuffleDecoderState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = AdPlacement.charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] unpacked = new char[length];
                    ShuffleDecoderState.index = 0;
                    char previous = '\0';
                    while (ShuffleDecoderState.index < length) {
                        if (bits[ShuffleDecoderState.index] == 1) {
                            // Each char becomes twice the table char plus its bit minus the
                            // previous output: table char 5, bit 1 and previous output 3 give 10 +
                            // 1 - 3 = 8, which becomes the next previous value.
                            unpacked[ShuffleDecoderState.index] = (char) ((chars[ShuffleDecoderState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[ShuffleDecoderState.index] = (char) ((chars[ShuffleDecoderState.index] << 1) - previous);
                        }
                        previous = unpacked[ShuffleDecoderState.index];
                        ShuffleDecoderState.index++;
                    }
                    chars = unpacked;
                }
                // Rotation moves the first rotation chars to the end: with length 5 and rotation
                // 2, abcde becomes cdeab; a rotation larger than length makes arraycopy throw.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tailStart = length - rotation;
                    System.arraycopy(copy, 0, chars, tailStart, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tailStart);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShuffleDecoderState.index = 0;
                    while (ShuffleDecoderState.index < length) {
                        reversed[ShuffleDecoderState.index] = chars[length - ShuffleDecoderState.index - 1];
                        ShuffleDecoderState.index++;
                    }
                    chars = reversed;
                }
                // Only a positive params[2] is applied; zero or a negative value leaves the chars
                // as they are.
                if (shift > 0) {
                    ShuffleDecoderState.index = 0;
                    while (ShuffleDecoderState.index < length) {
                        chars[ShuffleDecoderState.index] = (char) (chars[ShuffleDecoderState.index] - params[2]);
                        ShuffleDecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any exception, checked ones from getBytes included, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter lets a checked exception escape without a throws clause; the
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash code for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
