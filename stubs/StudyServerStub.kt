/*
 * Stand-in for the study server, which can't be had here. It serves every call of the app's
 * ApiInterface on this machine from stubs/study-data.json and computes each answer from the
 * request: the course and topics in the language and for the ids sent, search over the topics'
 * words, completions and purchases recorded for as long as it runs. An unknown id is status false
 * with a message; a language it doesn't have is status false with none.
 * Premium and payment are a billing stand-in: it always answers unpaid.
 * Session expiry is a sign-in stand-in: not expired unless a test sets [StudyServerStub.expired].
 * It also stands in for the video host: GET video/NAME/master.m3u8 with the video's token in the
 * "token" header gives an HLS master playlist, a wrong token 403.
 */
package com.practice.studymaterial.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class StudyServerStub(port: Int) : AutoCloseable {
    @Volatile
    var expired = false
    private val data = JsonParser().parse(File("stubs/study-data.json").readText()).asJsonObject
    private val courses = data["courses"].asJsonArray.map { it.asJsonObject }
    private val topics = courses.flatMap { topicsOf(it) }
    private val completed = mutableSetOf<String>()
    private val transactions = JsonArray()
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/')
            val (code, body) = if (path.startsWith("video/")) {
                video(path.split('/')[1], exchange.requestHeaders.getFirst("token"))
            } else {
                200 to answer(path, form(exchange.requestBody.reader().readText())).toString()
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun form(body: String) = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun answer(path: String, p: Map<String, String>): JsonObject {
        val lang = p["language_id"] ?: "1"
        if (!courses[0]["name"].asJsonObject.has(lang)) return failure(null)
        val course = courses.firstOrNull { it["course_id"].asString == p["course_id"] }
        val topic = topics.firstOrNull { it["topic_id"].asString == p["topic_id"] }
        val res = JsonObject()
        when (path) {
            "config" -> res.add("data", data["applications"].asJsonObject[p["application_id"]] ?: return failure("Unknown application"))
            "course_details" -> {
                res.addProperty("course_id", courses[0]["course_id"].asInt)
                res.addProperty("course_name", courses[0].text("name", lang))
                res.addProperty("description", courses[0].text("description", lang))
            }
            "chapters" -> res.add("data", array((course ?: return failure("Unknown course"))["chapters"].asJsonArray.map {
                val chapter = it.asJsonObject
                JsonObject().apply {
                    addProperty("chapter_id", chapter["chapter_id"].asInt)
                    addProperty("chapter_name", chapter.text("name", lang))
                    add("topics", array(chapter["topics"].asJsonArray.map { t -> summary(t.asJsonObject, lang) }))
                }
            }))
            "due_topics" -> res.add("data", array(topicsOf(course ?: return failure("Unknown course"))
                .filter { it["topic_id"].asString !in completed }.map { summary(it, lang) }))
            "dashboard" -> res.add("data", JsonObject().apply {
                val all = topicsOf(course ?: return failure("Unknown course"))
                addProperty("course_id", course["course_id"].asInt)
                addProperty("total_topics", all.size)
                addProperty("completed_topics", all.count { it["topic_id"].asString in completed })
            })
            "topic_content" -> {
                var shown = topic ?: return failure("Unknown topic")
                p["lsubtopic_id"]?.let { id ->
                    shown = shown["subtopics"]?.asJsonArray?.map { it.asJsonObject }
                        ?.firstOrNull { it["topic_id"].asString == id } ?: return failure("Unknown subtopic")
                }
                content(res, shown, lang)
            }
            "topic_complete" -> {
                completed += (topic ?: return failure("Unknown topic"))["topic_id"].asString
                res.addProperty("message", "Topic completed")
            }
            "search" -> {
                val words = p["keyword"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
                res.add("data", array(topics.filter { t ->
                    val text = "${t.text("name", lang)} ${t.text("content", lang)}".lowercase()
                    words.isNotEmpty() && words.all { it in text }
                }.map { summary(it, lang) }))
            }
            "examples" -> res.add("data", array((course ?: return failure("Unknown course"))["examples"].asJsonArray
                .map { summary(it.asJsonObject, lang) }))
            "example_detail" -> content(res, courses.flatMap { c -> c["examples"].asJsonArray.map { it.asJsonObject } }
                .firstOrNull { it["topic_id"].asString == p["topic_id"] } ?: return failure("Unknown example"), lang)
            "is_premium" -> res.addProperty("is_premium", false)
            "subscription_plans" -> res.add("data", data["plans"])
            "purchase_plan" -> {
                data["plans"].asJsonArray.firstOrNull { it.asJsonObject["plan_id"].asString == p["plan_id"] }
                    ?: return failure("Unknown plan")
                val transaction = JsonObject().apply {
                    addProperty("transaction_id", "TXN${transactions.size() + 1}")
                    addProperty("plan_id", p["plan_id"])
                    addProperty("payment_status", UNPAID)
                }
                transactions.add(transaction)
                transaction.entrySet().forEach { res.add(it.key, it.value) }
            }
            "check_transaction" -> res.add("data", transactions.firstOrNull {
                it.asJsonObject["transaction_id"].asString == p["transaction_id"]
            } ?: return failure("Unknown transaction"))
            "transaction_history" -> res.add("data", transactions)
            else -> return failure("Unknown call")
        }
        res.addProperty("status", true)
        res.addProperty("is_expiry", expired)
        return res
    }

    private fun failure(message: String?) = JsonObject().apply {
        addProperty("status", false)
        addProperty("is_expiry", expired)
        addProperty("message", message)
    }

    private fun video(name: String, token: String?): Pair<Int, String> {
        val video = data["videos"].asJsonObject[name]?.asJsonObject ?: return 404 to "Unknown video"
        if (video["token"].asString != token) return 403 to "Wrong token"
        return 200 to video["heights"].asJsonArray.joinToString("\n", "#EXTM3U\n", "\n") {
            val height = it.asInt
            "#EXT-X-STREAM-INF:BANDWIDTH=${height * 2800},RESOLUTION=${height * 16 / 9}x$height\n${height}p/index.m3u8"
        }
    }

    private fun topicsOf(course: JsonObject) =
        course["chapters"].asJsonArray.flatMap { it.asJsonObject["topics"].asJsonArray.map { t -> t.asJsonObject } }

    private fun JsonObject.text(key: String, lang: String) = this[key].asJsonObject[lang]?.asString

    private fun summary(topic: JsonObject, lang: String) = JsonObject().apply {
        addProperty("topic_id", topic["topic_id"].asInt)
        addProperty("topic_name", topic.text("name", lang))
    }

    private fun content(res: JsonObject, topic: JsonObject, lang: String) {
        summary(topic, lang).entrySet().forEach { res.add(it.key, it.value) }
        res.addProperty("content", topic.text("content", lang))
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    companion object {
        /** The billing stand-in's only answer. */
        const val UNPAID = "unpaid"
    }
}
