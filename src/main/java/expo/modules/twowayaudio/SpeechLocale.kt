/*
 * Turns a requested tag, or the system locale for an empty or "auto" request, into locales without
 * extensions, adding a likely region when none is given.
 */
package expo.modules.twowayaudio

import android.icu.util.ULocale

import java.util.Locale

/** Returns compatible Android/ICU locale identities, most specific first. */
internal fun speechLocaleCandidates(requested: String, system: Locale): List<Locale> {
    val clean = requested.trim()
    val candidate = if (clean.isEmpty() || clean == "auto") system else Locale.forLanguageTag(clean)
    val base = candidate.stripExtensions()
    // A tag that does not parse leaves the language empty, which gives an empty list.
    if (base.language.isEmpty()) return emptyList()
    if (base.country.isNotEmpty()) return listOf(base)

    // Example: "fr" expands to fr-Latn-FR, giving [fr-FR, fr]; for Chinese the likely script is
    // kept, so "zh" gives [zh-Hans-CN, zh].
    val expanded = ULocale.addLikelySubtags(ULocale.forLocale(base))
    if (expanded.country.isEmpty()) return listOf(base)
    return listOf(
        Locale.Builder()
            .setLanguage(base.language)
            .setScript(if (base.language == "zh") expanded.script else base.script)
            .setRegion(expanded.country)
            .build(),
        base
    )
}
