package app.drive.directory

// TEMPORARY compile-only scaffold (removed before landing)
class DirectoryFragment : androidx.fragment.app.Fragment()
