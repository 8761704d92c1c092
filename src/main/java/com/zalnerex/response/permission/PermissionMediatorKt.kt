package com.zalnerex.response.permission
