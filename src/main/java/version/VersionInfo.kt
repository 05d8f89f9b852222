/*
 * Plain holder for a version record's name, version, channel, path, force-version and description
 * strings.
 */
package version

class VersionInfo(
    val ver_name: String,
    val version: String,
    val ver_channel: String,
    val ver_path: String,
    val ver_force_version: String,
    val ver_desc: String
)
