package com.mitanex.mitanex.module.drive.invitations

// TEMPORARY compile-only scaffold (removed before landing)
class DriveInvitationsActivity : android.app.Activity()
