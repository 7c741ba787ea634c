/*
 * Builds a short readable label for a media track from its format fields, using string resources
 * for each part. Method a first settles the track type: 2 is labelled with resolution, 1 with
 * channels, and anything else with language only. It then joins role, resolution or channel,
 * language and bitrate pieces with joinNonEmpty. Each helper returns an empty string when its data
 * is absent, so missing pieces drop out instead of leaving stray separators.
 */
package app.listener;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fenlenor.shop.R;

import java.util.Locale;

import w0.q_2;
import w0.z_2;

public final class TrackLabelFormatter implements u_2 {
    public final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        // Throws NullPointerException at construction if resources is null, rather than on first
        // use.
        resources.getClass();
        this.resources = resources;
    }

    @Override
    public final String a(q_2 format) {
        // A result of -1 from z_2.g means the type has to be inferred from the other format fields
        // below.
        int codecsOfType = z_2.g(format.l);

        int width = format.r;
        int channelCount = format.y;
        int height = format.q;

        if (codecsOfType == -1) {
            String audioCodec = null;
            String codecs = format.i;
            String videoCodec = null;
            if (codecs != null) {
                String[] codecArray;
                if (TextUtils.isEmpty(codecs)) {
                    codecArray = new String[0];
                } else {
                    // Splits on commas and trims the whitespace around them; the -1 limit keeps
                    // trailing empty entries, so "a, b," gives "a", "b" and "".
                    codecArray = codecs.trim().split("(\\s*,\\s*)", -1);
                }
                for (String codec : codecArray) {
                    String mimeType = z_2.c(codec);
                    if (mimeType != null && z_2.j(mimeType)) {
                        videoCodec = mimeType;
                        break;
                    }
                }
            }
            // The codecs are scanned twice, so a codec accepted by z_2.j anywhere in the list wins
            // over one accepted by z_2.h, even if the latter comes first.
            if (videoCodec != null) {
                codecsOfType = 2;
            } else {
                if (codecs != null) {
                    String[] codecArray;
                    if (TextUtils.isEmpty(codecs)) {
                        codecArray = new String[0];
                    } else {
                        codecArray = codecs.trim().split("(\\s*,\\s*)", -1);
                    }
                    for (String codec : codecArray) {
                        String mimeType = z_2.c(codec);
                        if (mimeType != null && z_2.h(mimeType)) {
                            audioCodec = mimeType;
                            break;
                        }
                    }
                }
                if (audioCodec != null) {
                    codecsOfType = 1;
                } else {
                    // With no matching codec, a known height or width still gives type 2, and a
                    // known channel count or format.z gives type 1; otherwise the type stays -1.
                    if (height != -1 || width != -1) {
                        codecsOfType = 2;
                    } else if (channelCount != -1 || format.z != -1) {
                        codecsOfType = 1;
                    } else {
                        codecsOfType = -1;
                    }
                }
            }
        }

        String formattedLabel = "";
        Resources resources = this.resources;
        if (codecsOfType == 2) {
            // Resolution appears only when both height and width are known; otherwise an empty
            // string is passed and joinNonEmpty skips it.
            formattedLabel = joinNonEmpty(
                    buildRoleLabel(format),
                    height != -1 && width != -1
                            ? resources.getString(R.string.exo_track_resolution, height, width)
                            : formattedLabel,
                    buildBitrateLabel(format));
        } else if (codecsOfType == 1) {
            // Channel counts map as follows: 1 is mono, 2 stereo, 6 or 7 five-point-one, 8
            // seven-point-one, and any other count of 3 or more generic surround. A count of -1 or
            // 0 gives no channel text.
            String channelLabel = channelCount != -1 && channelCount >= 1 ?
                    (channelCount != 1 ? (channelCount != 2 ? (channelCount != 6 && channelCount != 7 ?
                            (channelCount != 8 ? resources.getString(R.string.exo_track_surround)
                                    : resources.getString(R.string.exo_track_surround_7_point_1)) :
                            resources.getString(R.string.exo_track_surround_5_point_1)) :
                            resources.getString(R.string.exo_track_stereo)) :
                            resources.getString(R.string.exo_track_mono)) : "";
            formattedLabel = joinNonEmpty(buildLanguageLabel(format),
                    channelLabel,
                    buildBitrateLabel(format));
        } else {
            formattedLabel = buildLanguageLabel(format);
        }
        // An entirely empty label becomes the exo_track_unknown string, so the result is never
        // empty.
        return formattedLabel.length() == 0 ? resources.getString(R.string.exo_track_unknown) : formattedLabel;
    }

    public final String buildBitrateLabel(q_2 format) {
        // The bitrate is divided by one million as a float, so 2500000 is passed as 2.5 to the
        // format string. A value of -1 gives no text.
        return format.h == -1 ? "" : resources.getString(R.string.exo_track_bitrate, format.h / 1000000f);
    }

    public final String buildLanguageLabel(q_2 format) {
        String languageName = format.c;
        String languageLabel;
        // "und" is treated like an empty language and yields no name.
        if (!TextUtils.isEmpty(languageName) && !"und".equals(languageName)) {
            int sdkLevel = y0.z_2.a;
            Locale locale = sdkLevel >= 21 ? Locale.forLanguageTag(languageName) : new Locale(languageName);
            Locale displayLocale = sdkLevel >= 24 ?
                    Locale.getDefault(Locale.Category.DISPLAY) :
                    Locale.getDefault();
            languageLabel = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Upper-cases only the first code point in the display locale, so a surrogate
                    // pair counts as one character; "français" becomes "Français".
                    int firstCodePoint = languageLabel.offsetByCodePoints(0, 1);
                    languageLabel = languageLabel.substring(0, firstCodePoint).toUpperCase(displayLocale)
                            + languageLabel.substring(firstCodePoint);
                } catch (IndexOutOfBoundsException e) {
                    // keep the name without a capital first letter
                }
            } else {
                languageLabel = "";
            }
        } else {
            languageLabel = "";
        }
        // Role text follows the language name. If both are empty, format.b is used as the label.
        languageLabel = joinNonEmpty(languageLabel, buildRoleLabel(format));
        if (TextUtils.isEmpty(languageLabel)) {
            String label = format.b;
            languageLabel = !TextUtils.isEmpty(label) ? label : "";
        }
        return languageLabel;
    }

    public final String buildRoleLabel(q_2 format) {
        int roleFlags = format.e;
        String roleLabel = "";
        if ((roleFlags & 2) != 0) {
            roleLabel = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((roleFlags & 4) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_commentary));
        }
        // Mask 1088 covers bits 64 and 1024, so either bit adds the closed-captions text. With
        // flags 2 and 8 set, the result is the alternate and commentary texts joined.
        return (roleFlags & 1088) != 0 ? joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_closed_captions)) :
                roleLabel;
    }

    public final String joinNonEmpty(String... labels) {
        String result = "";
        for (String label : labels) {
            // Empty labels are skipped, so no leading separator appears. Labels A and B become
            // exo_item_list formatted with A and B, and a third label wraps that result again.
            if (label.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = label;
                } else {
                    result = this.resources.getString(R.string.exo_item_list, result, label);
                }
            }
        }
        return result;
    }
}
