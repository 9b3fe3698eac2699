/*
 * Builds Typefaces on API 29 and later. It turns font files, taken from app resources or from file
 * descriptors opened through the ContentResolver, into platform Font objects, groups them into one
 * FontFamily, and has Typeface.CustomFallbackBuilder produce the typeface. findBestFont uses
 * getStyleDistance to pick the family member closest to the requested bold and italic flags, and
 * that member's style becomes the typeface's style. A single font that fails with IOException is
 * skipped; any other exception, or having no loadable font at all, returns null. findBestInfo and
 * createFromInputStream throw instead of doing any work.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.os.CancellationSignal;

import androidx.core.graphics.TypefaceCompatApi29Impl;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.IOException;
import java.io.InputStream;

public final class FontBuilderApi29 extends TypefaceCompatApi29Impl {

	/**
	 * Maps the Typeface style flags to a FontStyle of weight 400 or 700, upright or italic. It
	 * then returns the font with the smallest distance. Ties keep the earlier font, and index 0 is
	 * read before the loop, so the family must hold at least one font.
	 */
	public static Font findBestFont(final FontFamily family, final int style) {
		final FontStyle rqStyle = new FontStyle(((style & Typeface.BOLD) == 0) ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD,
				((style & Typeface.ITALIC) == 0) ? FontStyle.FONT_SLANT_UPRIGHT : FontStyle.FONT_SLANT_ITALIC);
		Font bestFont = family.getFont(0);
		int bestDistance = getStyleDistance(rqStyle, bestFont.getStyle());
		for (int i = 1; i < family.getSize(); ++i) {
			final Font font = family.getFont(i);
			final int distance = getStyleDistance(rqStyle, font.getStyle());
			if (distance < bestDistance) {
				bestFont = font;
				bestDistance = distance;
			}
		}
		return bestFont;
	}

	public static int getStyleDistance(final FontStyle x, final FontStyle y) {
		// Every full 100 of weight difference costs 1, because of integer division, and a slant
		// mismatch costs 2. Example for a request of 700 italic: a 400 italic font scores 3 + 0 =
		// 3 and a 700 upright font scores 0 + 2 = 2, so the upright bold font wins.
		return Math.abs(x.getWeight() - y.getWeight()) / 100 + (x.getSlant() == y.getSlant() ? 0 : 2);
	}

	@Override
	public final Typeface createFromFontFamilyFilesResourceEntry(final Context context, final FontResourcesParserCompat.FontFamilyFilesResourceEntry familyFiles, final Resources resources, final int style) {
		try {
			// FontFamily.Builder needs a font in its constructor, so it is created from the first
			// font that loads; if it is still null after the loop, nothing loaded.
			FontFamily.Builder familyBuilder = null;
			for (final FontResourcesParserCompat.FontFileResourceEntry fontInfo : familyFiles.getEntries())
				try {
					final Font font = new Font.Builder(resources, fontInfo.getResourceId()).setWeight(fontInfo.getWeight()).setSlant(fontInfo.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
							.setTtcIndex(fontInfo.getTtcIndex()).setFontVariationSettings(fontInfo.getVariationSettings()).build();
					if (familyBuilder == null)
						familyBuilder = new FontFamily.Builder(font);
					else
						familyBuilder.addFont(font);
				}
				catch (final IOException e) {}
			if (familyBuilder == null)
				return null;
			final FontFamily family = familyBuilder.build();
			final Font bestFont = findBestFont(family, style);
			// The typeface takes the chosen font's own weight and slant, not the raw style flags.
			return new Typeface.CustomFallbackBuilder(family).setStyle(bestFont.getStyle()).build();
		}
		catch (final Exception e) {
			return null;
		}
	}

	@Override
	public final Typeface createFromFontInfo(final Context context, final CancellationSignal cancellationSignal, final FontsContractCompat.FontInfo[] selectedFonts, final int style) {
		final ContentResolver resolver = context.getContentResolver();
		try {
			FontFamily.Builder familyBuilder = null;
			for (final FontsContractCompat.FontInfo font : selectedFonts)
				try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.getUri(), "r", null)) {
					// A provider may return no descriptor; that font is skipped.
					if (pfd == null)
						continue;
					// Unlike the resource path, no variation settings are applied to fonts from
					// descriptors.
					final Font f = new Font.Builder(pfd).setWeight(font.getWeight()).setSlant(font.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(font.getTtcIndex()).build();
					if (familyBuilder == null)
						familyBuilder = new FontFamily.Builder(f);
					else
						familyBuilder.addFont(f);
				}
				catch (final IOException e) {}
			if (familyBuilder == null)
				return null;
			final FontFamily family = familyBuilder.build();
			final Font bestFont = findBestFont(family, style);
			return new Typeface.CustomFallbackBuilder(family).setStyle(bestFont.getStyle()).build();
		}
		catch (final Exception e) {
			return null;
		}
	}

	@Override
	public final Typeface createFromResourcesFontFile(final Context context, final Resources resources, final int id, final String path, final int style) {
		try {
			// No weight or slant is set, so the built font keeps its own style, and the style
			// argument is not consulted.
			final Font font = new Font.Builder(resources, id).build();
			final FontFamily family = new FontFamily.Builder(font).build();
			return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
		}
		catch (final Exception e) {
			return null;
		}
	}

	@Override
	public final FontsContractCompat.FontInfo findBestInfo(final FontsContractCompat.FontInfo[] fonts, final int style) {
		// Throws unconditionally, so this path must never be reached on these API levels.
		throw new RuntimeException("Do not use this function in API 29 or later.");
	}

	@Override
	public final Typeface createFromInputStream(final Context context, final InputStream is) {
		throw new RuntimeException("Do not use this function in API 29 or later.");
	}
}
