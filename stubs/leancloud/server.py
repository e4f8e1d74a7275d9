#!/usr/bin/env python3
"""Replacement for the LeanCloud server, which can't be had here: it answers the REST calls that the
LeanCloud SDK makes to save a row, keeps the rows in memory and prints each one it stores.

  POST /1.1/classes/<Class>       creates a row: 201 {"objectId", "createdAt"}
  PUT  /1.1/classes/<Class>/<id>  updates a row: 200 {"updatedAt"}, or 404 for an unknown id
  GET  /1.1/classes/<Class>       lists the rows: 200 {"results": [...]}

Usage: python3 stubs/leancloud/server.py [port]   (8787 by default, as res/values/strings.xml says)
"""
import json
import sys
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

tables = {}


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.%f")[:-3] + "Z"


class Handler(BaseHTTPRequestHandler):
    def route(self):
        parts = urlparse(self.path).path.strip("/").split("/")
        if len(parts) in (3, 4) and parts[:2] == ["1.1", "classes"]:
            return tables.setdefault(parts[2], {}), parts[2], parts[3] if len(parts) == 4 else None
        return None, None, None

    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")

    def do_POST(self):
        rows, name, object_id = self.route()
        if rows is None or object_id:
            return self.answer(404, {"code": 404, "error": "Not found."})
        row = self.body()
        row["objectId"], row["createdAt"] = uuid.uuid4().hex[:24], now()
        rows[row["objectId"]] = row
        print("stored %s: %s" % (name, json.dumps(row)), flush=True)
        self.answer(201, {"objectId": row["objectId"], "createdAt": row["createdAt"]})

    def do_PUT(self):
        rows, name, object_id = self.route()
        if rows is None or object_id not in rows:
            return self.answer(404, {"code": 101, "error": "Object not found."})
        row = rows[object_id]
        row.update(self.body())
        row["updatedAt"] = now()
        print("stored %s: %s" % (name, json.dumps(row)), flush=True)
        self.answer(200, {"updatedAt": row["updatedAt"]})

    def do_GET(self):
        rows, name, object_id = self.route()
        if rows is None or object_id:
            return self.answer(404, {"code": 404, "error": "Not found."})
        self.answer(200, {"results": list(rows.values())})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8787
    print("LeanCloud replacement on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
