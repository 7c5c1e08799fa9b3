package app.drive.save

/**
 * The screen that saves an e-mail attachment into the drive; AttachmentSaver keeps it but calls
 * nothing on it.
 */
interface SavePresenter
