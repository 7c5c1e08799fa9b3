package com.mitanex.mitanex.module.drive.collections

// TEMPORARY compile-only scaffold (removed before landing)
class DriveCollectionsActivity : android.app.Activity()
