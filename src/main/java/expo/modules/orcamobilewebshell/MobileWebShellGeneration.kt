package expo.modules.orcamobilewebshell

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** One installed bundle: the servable path -> file map, `manifest.json` included at its fixed path, and the real filenames kept in the manifest only to open the files on disk.
 *  Not changed once built. */
class MobileWebShellGeneration private constructor(val entries: Map<String, MobileWebShellAsset>) {
    companion object {
        /** A lowercase MIME token: starts with a letter or digit, then letters, digits, `.`, `+` or `-`. */
        private fun isMimeToken(token: String): Boolean {
            val first = token.firstOrNull() ?: return false
            if (first !in 'a'..'z' && first !in '0'..'9') return false
            return token.all { it in 'a'..'z' || it in '0'..'9' || it == '.' || it == '+' || it == '-' }
        }

        /** A relative path of at most 255 UTF-8 bytes whose segments are non-empty, not `.` or `..`, and use only ASCII letters, digits, `.`, `_` and `-`. */
        fun isServableAssetPath(path: String): Boolean {
            if (path.isEmpty() || path.toByteArray(Charsets.UTF_8).size > 255) return false
            return path.split('/').all { segment ->
                segment.isNotEmpty() && segment != "." && segment != ".." &&
                    segment.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it == '.' || it == '_' || it == '-' }
            }
        }

        /** A `type/subtype` of at most 128 UTF-8 bytes, optionally followed by `; charset=` and a lowercase charset name. */
        fun isServableContentType(contentType: String): Boolean {
            if (contentType.isEmpty() || contentType.toByteArray(Charsets.UTF_8).size > 128) return false
            var mediaType = contentType
            val charsetIndex = contentType.indexOf("; charset=")
            if (charsetIndex >= 0) {
                val charset = contentType.substring(charsetIndex + "; charset=".length)
                if (charset.isEmpty()) return false
                if (!charset.all { it in 'a'..'z' || it in '0'..'9' || it == '-' }) return false
                mediaType = contentType.substring(0, charsetIndex)
            }
            val tokens = mediaType.split('/')
            if (tokens.size != 2) return false
            return tokens.all { isMimeToken(it) }
        }

        /** Reads and parses `manifest.json` inside `directoryPath`. Null for anything missing, unreadable, or unparseable.
         *  A path without the absolute `/` prefix fails closed. */
        fun load(directoryPath: String): MobileWebShellGeneration? {
            if (!directoryPath.startsWith("/")) return null
            val directory = File(directoryPath)
            val json = runCatching { File(directory, "manifest.json").readText(Charsets.UTF_8) }.getOrNull() ?: return null
            return make(json, directory)
        }

        /** Parses a manifest and resolves its files under `directory`. Null when the schema does not match or any asset entry is not servable. */
        fun make(manifestJson: String, directory: File): MobileWebShellGeneration? {
            val root = runCatching { JSONObject(manifestJson) }.getOrNull() ?: return null
            if (root.opt("schemaVersion") != 1 || root.opt("entrypoint") != "index.html") return null
            val assets = root.opt("assets") as? JSONArray ?: return null
            if (assets.length() == 0 || assets.length() > 256) return null
            val entries = mutableMapOf<String, MobileWebShellAsset>()
            for (index in 0 until assets.length()) {
                val asset = assets.opt(index) as? JSONObject ?: return null
                val path = asset.opt("path") as? String ?: return null
                // Validated before the path is trusted to name a file: no `..`, traversal, or non-portable filename reaches the directory.
                if (!isServableAssetPath(path)) return null
                val contentType = asset.opt("contentType") as? String ?: return null
                if (!isServableContentType(contentType)) return null
                entries["/$path"] = MobileWebShellAsset(File(directory, path), contentType)
            }
            // The entry document moves from `/index.html` to `/`; the manifest is served at its fixed path.
            val entry = entries.remove("/index.html") ?: return null
            entries["/"] = entry
            entries["/manifest.json"] = MobileWebShellAsset(File(directory, "manifest.json"), "application/json")
            return MobileWebShellGeneration(entries)
        }
    }
}
