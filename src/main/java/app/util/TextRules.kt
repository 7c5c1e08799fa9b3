/*
 * Kotlin call forms of the email, folder-name and HTML statics; each forwards its argument
 * unchanged.
 */
package app.util

import org.jsoup.nodes.Document

// Kotlin forms of EmailValidatorKt, FolderNameValidator, HtmlParserKt and HtmlMailKt.

fun String.isValidEmail(): Boolean = EmailValidatorKt.isValidEmail(this)

/**
 * The JVM name keeps this from clashing with the extension's static isValidEmail(String).
 */
@JvmName("isValidEmailOf")
fun isValidEmail(text: String): Boolean = EmailValidatorKt.isValidEmail(text)

fun String.containsNonDigit(): Boolean = FolderNameValidator.containsNonDigit(this)

fun String.digitsOnly(): String = FolderNameValidator.digitsOnly(this)

fun capitalizeWords(text: String): String = FolderNameValidator.capitalizeWords(text)

/**
 * Nullable results pass through just as the statics give them.
 */
fun parseHtml(html: String): Document? = HtmlParserKt.parseHtml(html)

fun Document.toPlainText(): String? = HtmlMailKt.toPlainText(this)

fun firstQuoteText(document: Document): String? = HtmlMailKt.firstQuoteText(document)
