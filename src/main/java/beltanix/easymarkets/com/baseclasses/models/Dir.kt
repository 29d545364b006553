/*
 * Pairs a read-only directory name with a SubDir of subdirectories.
 */
package beltanix.easymarkets.com.baseclasses.models

class Dir {
    val name: String = ""
    val subDirs: SubDir = SubDir()
}
