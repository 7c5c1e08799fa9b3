package app.drive.directory

import com.mitanex.mitanex.model.BaseModel

// TEMPORARY compile-only scaffold (removed before landing)
class DirectoryNavigator {
    class DirectoryArgs(bundle: android.os.Bundle) {
        fun putDirectoryArgs(directoryMode: DirectoryMode, singleSelect: Boolean, selectability: Selectability) {}
    }
    sealed class DirectoryMode : BaseModel() {
        class RootMode : DirectoryMode()
    }
    sealed class Selectability : BaseModel() {
        class Unrestricted : Selectability()
    }
}
