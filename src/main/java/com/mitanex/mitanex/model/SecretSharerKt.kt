@file:JvmName("SecretSharerKt")

package com.mitanex.mitanex.model

import app.util.decodeBase64
import app.util.decodeKeyString
import app.util.encodeBytes
import app.util.toBase64String
import app.util.toUrlSafe
import app.util.utf8Bytes
import app.util.utf8String

import java.math.BigInteger
import java.security.SecureRandom

private val prime =
    "115792089237316195423570985008687907853269984665640564039457584007913129639747".toBigInteger()

// Each block of a share is 88 characters: an x and a y value,
// each a 44-character base64 string.
fun combine(shares: List<String>): String {
    // parse out the shares from the strings

    val loadedShares =
        mutableListOf<MutableList<List<BigInteger>>>()
    for (share in shares) {
        // only shares whose length is a multiple of the block length in characters (2 * 44) are parsed
        if (share.count() % 88 == 0) {
            val numSecretBlocks = share.count() / 88
            loadedShares.add(mutableListOf())
            for (i in 0 until numSecretBlocks) {
                val splitIndex = i * 88
                val shareString = share.substring(
                    splitIndex,
                    (i + 1) * 88
                )
                val parts = listOf(shareString.substring(0, 44), shareString.substring(44, 88))
                loadedShares.last()
                    .add(listOf(fromBase64(parts[0]), fromBase64(parts[1])))
            }
        }
    }

    // reconstruct the secret
    // each mutable list represents a parsed shared secret
    // all of the elements are the same length.
    // The outer index tells which share it is. The inner index tells which secret block it belongs to
    val secretBlocks = MutableList(loadedShares.last().count()) { "0".toBigInteger() }
    for (i in secretBlocks.indices) {
        for ((shareIndex, share) in loadedShares.withIndex()) {
            val x_i = share[i][0]
            val y_i = share[i][1]
            var numerator = "1".toBigInteger()
            var denominator = "1".toBigInteger()
            // Lagrange interpolation at x = 0: each term is y_i times the product of (0 - x_j) /
            // (x_i - x_j) over the other shares, mod prime.
            for (j in loadedShares.indices) {
                if (j != shareIndex) {
                    val x_j = loadedShares[j][i][0]
                    // prime - x_j stands for -x_j mod prime, keeping the factor non-negative.
                    numerator = (numerator * (prime - x_j)).rem(prime)
                    denominator = (denominator * (x_i - x_j)).rem(prime)
                }
            }

            // modInverse throws if two shares have the same x value, since the denominator is then
            // zero mod prime.
            val newValue = (y_i * numerator) * (denominator.modInverse(prime))
            secretBlocks[i] = (secretBlocks[i] + newValue).rem(prime)
        }
    }

    return mergeInts(secretBlocks)
}

fun create(minimum: Int, shares: Int, raw: String): List<String>? {
    // A threshold above the share count could never be met, so no shares are made.
    if (shares < minimum) return null

    val ints = splitInts(raw)
    // Seeded with zero so no random coefficient, and later no x coordinate, is ever zero; x = 0
    // would expose the secret block directly.
    val coefficients = mutableListOf("0".toBigInteger())

    val polynomials = mutableListOf<MutableList<BigInteger>>()
    for ((index, i) in ints.withIndex()) {
        polynomials.add(mutableListOf(i))
        // minimum takes into account that there is already 1 value (the secret) in the list
        for (j in 1 until minimum) {
            var newrand = randomIntegerLessThanPrime()
            while (coefficients.contains(newrand)) newrand = randomIntegerLessThanPrime()
            coefficients.add(newrand)
            polynomials[index].add(newrand)
        }
    }

    // split the secrets into shares
    val result: MutableList<String> = MutableList<String>(shares) { "" }

    for (i in 0 until shares) {
        // Because we generate a random x coordinate for each, we need to reference an individual x value
        // for each polynomial, not just one per share
        for (j in ints.indices) {
            // Every block of every share gets its own fresh x, never one already used as a
            // coefficient.
            var new_r = randomIntegerLessThanPrime()
            while (coefficients.contains(new_r)) new_r = randomIntegerLessThanPrime()
            val evaluated = evaluatePolynomial(polynomials[j], new_r)
            val xStr = toBase64(new_r)
            val yStr = toBase64(evaluated)
            // Each block appends 88 characters (a 44-character x then a 44-character y), the
            // layout combine expects.
            result[i] += xStr
            result[i] += yStr
        }
    }

    return result
}

fun evaluatePolynomial(polynomial: List<BigInteger>, value: BigInteger): BigInteger {
    var result = "0".toBigInteger()
    // Horner's rule from the highest coefficient down; coefficient 0 is the secret block.
    for (coeff in polynomial.reversed()) {
        result = (result * value + coeff).rem(prime)
    }
    return result
}

// This basically does the opposite of toBase64:
// it takes the base64 string, decodes it into bytes
// then converts to a hex-encoded string
fun fromBase64(encoded: String): BigInteger {
    // decode
    val bytes = encoded.decodeKeyString().decodeBase64()
    val hexEncoded  = bytes.encodeBytes()
    // Zeros are appended on the right to fill 64 hex digits, matching how splitInts pads the last
    // block.
    val paddedHex = hexEncoded + padding(hexEncoded.length)

    return BigInteger(paddedHex, 16)
}

fun mergeInts(ints: List<BigInteger>): String {
    // Zero bytes are dropped to strip the right-hand padding, so a secret that itself contains NUL
    // bytes loses them.
    var data = ints.map { it.toHexBytes().filter { it != 0.toByte() } }.flatten()
    return data.toByteArray().utf8String()
}

private fun padding(substringLength: Int): String {
    // A length of 64 or more gives an empty range and therefore no padding.
    val padding = (0 until (64 - substringLength)).joinToString("") { "0" }
    return padding
}

private fun randomIntegerLessThanPrime(): BigInteger {
    // Rejection sampling keeps the value uniform over 0 until prime.
    var random = BigInteger(256, SecureRandom())
    while (random >= prime) random = BigInteger(256, SecureRandom())
    return random
}

fun splitInts(secret: String): List<BigInteger> {
    val data = secret.utf8Bytes()

    val paddedHexString = data.encodeBytes()

    // Each block is 64 hex digits, 32 bytes, which stays below the 256-bit prime only if its value
    // is smaller; the prime is just under 2^256.
    val shareSizeChars = 64 // hex characters per 32-byte block
    // Hex characters are ASCII, so this byte count equals the hex length: secrets of up to 32
    // bytes make one block.
    if (paddedHexString.utf8Bytes().count() <= 64) {
        val padding = padding(paddedHexString.length)
        return listOf(BigInteger(paddedHexString + padding, 16))
    } else {
        val result = mutableListOf<BigInteger>()
        for (i in 0 until paddedHexString.length step shareSizeChars) {
            val currentShare: BigInteger
            // A short final chunk is padded with zeros on the right, e.g. 10 hex digits get 54
            // zeros.
            if ((i + shareSizeChars) > paddedHexString.length) {
                val padding = padding(paddedHexString.length - i)
                val strValue = paddedHexString.substring(i, paddedHexString.length)
                currentShare = BigInteger(strValue + padding, 16)
            } else {
                val strValue = paddedHexString.substring(i, i + shareSizeChars)
                currentShare = BigInteger(strValue, 16)
            }

            result.add(currentShare)
        }
        return result
    }
}

fun toBase64(value: BigInteger): String {
    val hexBytes = value.toHexBytes()
    return hexBytes.toByteArray().toBase64String().toUrlSafe()
}

private fun BigInteger.toHexBytes(): List<Byte> {
    val stringRep = this.toString(16)
    // Zeros are prepended to 64 hex digits so the output is always 32 bytes, which base64-encodes
    // to 44 characters.
    val padding = padding(stringRep.length)
    val siValue = padding + stringRep
    val bytes = mutableListOf<Byte>()
    for (i in 0 until siValue.length step 2) {
        bytes.add(siValue.substring(i, i + 2).toShort(radix = 16).toByte())
    }
    return bytes
}
