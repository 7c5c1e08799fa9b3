package app.drive.save

/**
 * The screen that saves an e-mail attachment into the drive (the attachment screen,
 * EmailAttachmentActivity); AttachmentSaver keeps it but calls nothing on it.
 */
interface SavePresenter
